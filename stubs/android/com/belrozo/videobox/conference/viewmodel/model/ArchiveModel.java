// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

import us.zoom.proguard.ArchiveRefreshInfo;

public class ArchiveModel {
    public void checkArchiveStatus(boolean flag, boolean flag2) {
    }

    public void onNdiStatusChanged() {
    }

    public void refreshArchive(ArchiveRefreshInfo archiveRefreshInfo) {
    }
}
