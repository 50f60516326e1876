// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import com.belrozo.videobox.conference.ui.container.AbstractContainer;

public class FeccPanelContainer extends AbstractContainer {
    public void setFeccState(Object obj) {
    }
}
