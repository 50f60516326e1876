// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.module.confinst;

import us.zoom.proguard.ConfSceneInfo;

public class ConfSceneHelper {
    private static final ConfSceneHelper instance = new ConfSceneHelper();

    public static ConfSceneHelper getInstance() {
        return instance;
    }

    public int getConfInstId(boolean flag) {
        return 0;
    }

    public ConfSceneInfo getSceneInfo(boolean flag) {
        return null;
    }
}
