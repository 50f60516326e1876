// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.data;

public class GreenRoomTransformAction {
    public int getReason() {
        return 0;
    }

    public boolean isJoiningBackstage() {
        return false;
    }
}
