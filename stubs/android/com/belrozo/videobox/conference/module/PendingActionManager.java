// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.module;

public class PendingActionManager {
    private static final PendingActionManager instance = new PendingActionManager();

    public static PendingActionManager getInstance() {
        return instance;
    }

    public void executePending() {
    }

    public int getPendingIndex() {
        return 0;
    }
}
