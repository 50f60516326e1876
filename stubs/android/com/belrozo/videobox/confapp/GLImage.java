// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.belrozo.videobox.conference.model.render.RenderUnit;

import us.zoom.proguard.IVideoSceneAccessibility;
import us.zoom.proguard.RenderUnitInfo;

public class GLImage extends RenderUnit {
    public int getHeight() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void setBackground(Bitmap bitmap) {
    }

    public void setBgFitScreen(boolean flag) {
    }

    public void setKeepOriBgRatio(boolean flag) {
    }

    public void setUnitName(String text) {
    }

    public void setVideoScene(IVideoSceneAccessibility scene) {
    }

    public void setVisible(boolean flag) {
    }

    public void updateUnitInfo(RenderUnitInfo renderUnitInfo) {
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }
}
