// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.module;

public class JoinLeaveManager {
    private static final JoinLeaveManager instance = new JoinLeaveManager();

    public static JoinLeaveManager getInstance() {
        return instance;
    }

    public void update(boolean flag, boolean flag2) {
    }
}
