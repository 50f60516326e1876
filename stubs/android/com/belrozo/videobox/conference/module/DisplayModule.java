// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.module;

import us.zoom.uicommon.activity.ZMActivity;

public class DisplayModule {
    private static final DisplayModule instance = new DisplayModule();

    public static DisplayModule getInstance() {
        return instance;
    }

    public interface DisplayListener {
        void onDisplayChanged();

        void onOrientationChanged(int orientation);
    }

    public void addDisplayListener(DisplayModule.DisplayListener displayListener) {
    }

    public void removeDisplayListener(DisplayModule.DisplayListener displayListener) {
    }

    public void resetDisplay() {
    }

    public void unregisterActivity(ZMActivity activity) {
    }
}
