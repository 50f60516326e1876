// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.view.MotionEvent;

public interface IVideoSceneGestureListener {
    void onDoubleTap(MotionEvent motionEvent);

    void onDown(MotionEvent motionEvent);

    void onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY);

    void onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY);

    boolean onVideoViewSingleTapConfirmed(MotionEvent motionEvent);
}
