// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.bo.model;

public class ZmBoStartRequestUIInfo {
    public String getBid() {
        return null;
    }

    public String getMasterName() {
        return null;
    }
}
