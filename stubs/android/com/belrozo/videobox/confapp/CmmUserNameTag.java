// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class CmmUserNameTag {
    public String getDesc() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getPronouns() {
        return null;
    }
}
