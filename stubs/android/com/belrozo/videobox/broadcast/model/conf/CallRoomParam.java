// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.broadcast.model.conf;

public class CallRoomParam {
    public CallRoomParam(String a, int b) {
    }
}
