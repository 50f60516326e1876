// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.broadcast.model.common;

public class SendToConfData {
    public SendToConfData(int a, long b) {
    }
}
