// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import com.belrozo.videobox.conference.ui.container.AbstractContainer;

public class RemoteControlMouseContainer extends AbstractContainer {
    public void moveMouseTo(int value, int value2) {
    }

    public void setMouseVisible(boolean flag) {
    }
}
