// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.pip;

import us.zoom.proguard.RecordStatus;

public class PipModel {
    public RecordStatus getRecordStatus() {
        return null;
    }

    public void onAudioStatusChanged() {
    }
}
