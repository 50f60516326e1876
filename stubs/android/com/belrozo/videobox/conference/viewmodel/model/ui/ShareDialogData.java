// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class ShareDialogData {
    public Object getExtraContent() {
        return null;
    }

    public Object getExtraType() {
        return null;
    }

    public Object getShareContent() {
        return null;
    }

    public Object getShareType() {
        return null;
    }
}
