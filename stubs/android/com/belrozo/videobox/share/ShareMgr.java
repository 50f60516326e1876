// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.share;

public class ShareMgr {
    public static ShareMgr getInstance() {
        return null;
    }
    public boolean isSharing() {
        return false;
    }
}
