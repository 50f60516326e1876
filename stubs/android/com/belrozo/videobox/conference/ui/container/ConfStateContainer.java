// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;

import us.zoom.proguard.Paddings;

public class ConfStateContainer {
    public void onStop() {
    }

    public void setPaddings(Paddings paddings) {
    }

    public void showStateLayout(ZmFoldableConfActivity zmFoldableConfActivity, ConstraintLayout constraintLayout, int value) {
    }
}
