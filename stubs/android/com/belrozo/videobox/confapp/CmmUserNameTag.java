// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class CmmUserNameTag {
    public Object getDesc() {
        return null;
    }

    public Object getName() {
        return null;
    }

    public Object getPronouns() {
        return null;
    }
}
