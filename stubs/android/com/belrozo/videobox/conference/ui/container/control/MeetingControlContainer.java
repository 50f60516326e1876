// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container.control;

import com.belrozo.videobox.conference.ui.container.AbstractContainer;

public class MeetingControlContainer extends AbstractContainer {
    public void hideToolbarDelayed(long id) {
    }

    public boolean isToolbarShowing() {
        return false;
    }

    public void showToolbar(boolean flag) {
    }
}
