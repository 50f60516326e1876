// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.share;

public class ShareHelper {
    public static ShareHelper getInstance() {
        return null;
    }
    public boolean hasActiveShare() {
        return false;
    }
    public void refreshAnnotation(boolean a) {
    }
}
