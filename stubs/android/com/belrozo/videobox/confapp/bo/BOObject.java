// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.bo;

public class BOObject {
    public String getBID() {
        return null;
    }
}
