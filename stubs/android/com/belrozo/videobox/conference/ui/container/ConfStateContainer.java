// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container;

import androidx.constraintlayout.widget.ConstraintLayout;

import us.zoom.proguard.Paddings;
import us.zoom.uicommon.activity.ZMActivity;

public class ConfStateContainer {
    public void onStop() {
    }

    public void setPaddings(Paddings paddings) {
    }

    public void showStateLayout(ZMActivity activity, ConstraintLayout constraintLayout, int value) {
    }
}
