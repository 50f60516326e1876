// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class ArchiveErrorInfo {
    public int getErrorCode() {
        return 0;
    }

    public boolean isSilent() {
        return false;
    }
}
