// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

import us.zoom.proguard.ConfViewState;
import us.zoom.proguard.Paddings;

public class PipViewModel {
    public ConfViewState getConfViewState() {
        return null;
    }

    public void onConfSessionReady() {
    }

    public void onViewModeChanged(ZmConfViewMode zmConfViewMode) {
    }

    public void setPaddings(Paddings paddings) {
    }

    public void setViewMode(ZmConfViewMode zmConfViewMode) {
    }
}
