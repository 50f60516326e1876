// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class CmmConfLTTMgr {
    public boolean isShowOriginalAndTranslated() {
        return false;
    }

    public void showOriginalAndTranslated(boolean flag) {
    }
}
