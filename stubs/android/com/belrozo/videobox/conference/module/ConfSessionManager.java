// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.module;

import us.zoom.proguard.UserStatusInfo;

public class ConfSessionManager {
    private static final ConfSessionManager instance = new ConfSessionManager();

    public static ConfSessionManager getInstance() {
        return instance;
    }

    public UserStatusInfo getCurrentShareSource() {
        return null;
    }
}
