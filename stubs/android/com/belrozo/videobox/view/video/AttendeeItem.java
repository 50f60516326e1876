// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.video;

import android.view.MotionEvent;
import com.belrozo.videobox.confapp.CmmUser;
import java.util.List;

/**
 * The constructor drops its host; getSceneHost returns null and other methods return false, 0 or
 * nothing.
 */
public abstract class AttendeeItem {
    protected ToolbarController mToolbarController;

    public AttendeeItem(SceneHost a) {
    }

    protected abstract void handleSingleTapAction();

    public void onDoubleTap(MotionEvent a) {
    }

    protected abstract List<CmmUser> getUsersToDisplay();

    protected abstract int getUserCount();

    public void hideToolbar() {
    }

    public boolean isSceneActive() {
        return false;
    }

    public SceneHost getSceneHost() {
        return null;
    }

    public void onSingleTapHandled() {
    }

    public int getPageIndex() {
        return 0;
    }

    public int getItemsCountInPage() {
        return 0;
    }

    public static class ToolbarController {
        public boolean isShowing() {
            return false;
        }
    }
}
