// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.share;

import android.content.Intent;

public class ShareSessionMgr {
    public static ShareSessionMgr getInstance() {
        return null;
    }
    public boolean isSharingScreen() {
        return false;
    }
    public void startShare(Intent a) {
    }
    public void setCustomShare(boolean a) {
    }
    public boolean isShareDisabledByExternalLimit() {
        return false;
    }

}
