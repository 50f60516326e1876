// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

import android.view.MotionEvent;

import com.belrozo.videobox.conference.model.render.RenderUnit;

public class GLButton extends RenderUnit {
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }
}
