// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.proxy;

import us.zoom.uicommon.activity.ZMActivity;

public class ConfEventProxy {
    public void register(ZMActivity activity) {
    }

    public void unregister() {
    }
}
