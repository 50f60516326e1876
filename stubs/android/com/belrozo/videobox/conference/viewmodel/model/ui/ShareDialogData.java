// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class ShareDialogData {
    public String getExtraContent() {
        return null;
    }

    public int getExtraType() {
        return 0;
    }

    public String getShareContent() {
        return null;
    }

    public int getShareType() {
        return 0;
    }
}
