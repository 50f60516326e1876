// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.module;

public class UiListenerManager {
    private static final UiListenerManager instance = new UiListenerManager();

    public static UiListenerManager getInstance() {
        return instance;
    }

    public void addUIListeners() {
    }

    public void removeUIListeners() {
    }
}
