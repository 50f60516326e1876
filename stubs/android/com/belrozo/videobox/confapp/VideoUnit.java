// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class VideoUnit {
    public Object getUser() {
        return null;
    }

    public void onUserVideoStatus() {
    }

    public void updateAvatar() {
    }
}
