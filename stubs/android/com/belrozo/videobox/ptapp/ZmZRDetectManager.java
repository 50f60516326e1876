// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class ZmZRDetectManager {
    public static ZmZRDetectManager getInstance() {
        return null;
    }
    public boolean onDetectZoomRoom(String a, int b, PTAppProtos.DetectZoomRoomResponse c) {
        return false;
    }
    public void onUltraSoundDetectReturnPairCode(String a) {
    }
}
