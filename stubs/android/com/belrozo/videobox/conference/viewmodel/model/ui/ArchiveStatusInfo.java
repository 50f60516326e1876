// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class ArchiveStatusInfo {
    public int getArchiveType() {
        return 0;
    }

    public boolean isArchiving() {
        return false;
    }

    public boolean needShowTip() {
        return false;
    }
}
