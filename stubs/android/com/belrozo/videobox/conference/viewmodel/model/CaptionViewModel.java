// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.CcMessageUIInfo;
import us.zoom.proguard.TranscriptionRequest;

public class CaptionViewModel {
    public String getCacheText() {
        return null;
    }

    public CcMessageUIInfo getCcMessageUIInfo() {
        return null;
    }

    public List<TranscriptionRequest> getPendingRequests() {
        return new ArrayList<>();
    }

    public void setCacheText(String text) {
    }
}
