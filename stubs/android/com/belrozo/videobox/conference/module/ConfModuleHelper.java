// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.module;

public class ConfModuleHelper {
    private static final ConfModuleHelper instance = new ConfModuleHelper();

    public static ConfModuleHelper getInstance() {
        return instance;
    }

    public boolean isInShareMode() {
        return false;
    }
}
