// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class CallRoomFailInfo {
    public Object getCallType() {
        return null;
    }

    public Object getRoom() {
        return null;
    }
}
