// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.parceable;

public class NamePasswordParcel {
    public void setPasswordError(boolean flag) {
    }

    public void setShowScreenName(boolean flag) {
    }

    public void setScreenName(String text) {
    }
}
