// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.state;

import us.zoom.proguard.UICommand;

public class ConfStateManager {
    private static final ConfStateManager instance = new ConfStateManager();

    public static ConfStateManager getInstance() {
        return instance;
    }

    public ConfStateManager getDispatcher() {
        return null;
    }

    public void dispatchUICmd(UICommand<?> command) {
    }
}
