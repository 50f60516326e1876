// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import com.belrozo.videobox.conference.ui.container.AbstractContainer;

public class LegalTranscriptionContainer extends AbstractContainer {
    public void refreshLayout() {
    }
}
