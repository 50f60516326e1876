// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.proxy;

import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;

public class ConfEventProxy {
    public void register(ZmFoldableConfActivity zmFoldableConfActivity) {
    }

    public void unregister() {
    }
}
