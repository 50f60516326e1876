// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.state;

import us.zoom.proguard.UICommand;

public class ConfStateHolder {
    private static final ConfStateHolder instance = new ConfStateHolder();

    public static ConfStateHolder getInstance() {
        return instance;
    }

    public ConfStateHolder getDispatcher() {
        return null;
    }

    public void dispatch(UICommand<?> command) {
    }
}
