// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.broadcast.model.common;

public class BroadcastData {
    public BroadcastData(int a) {
    }
}
