// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.ConfAppProtos.CloudDocumentItem;

public class CmmCloudDocumentMgr {
    public CloudDocumentItem findCloudDocument(String text) {
        return null;
    }

    public void searchCloudWhiteboard(int pageSize, int page, String confId, boolean loadMore, String key) {
    }
}
