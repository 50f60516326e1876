// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RejoinPanelContainer {
    public void attach(ConstraintLayout constraintLayout) {
    }

    public void updateStatus(int type, int value) {
    }
}
