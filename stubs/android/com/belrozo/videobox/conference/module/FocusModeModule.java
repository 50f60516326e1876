// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.module;

import us.zoom.uicommon.activity.ZMActivity;

public class FocusModeModule {
    private static final FocusModeModule instance = new FocusModeModule();

    public static FocusModeModule getInstance() {
        return instance;
    }

    public void unregisterListeners(ZMActivity activity) {
    }
}
