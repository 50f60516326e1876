// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import com.belrozo.videobox.conference.ui.container.AbstractContainer;

public class RemoteControlFloatContainer extends AbstractContainer {
    public void setRemoteControlActive(boolean flag) {
    }

    public void setRemoteControlState(boolean flag, boolean flag2) {
    }
}
