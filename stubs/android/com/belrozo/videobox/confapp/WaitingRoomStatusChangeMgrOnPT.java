// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class WaitingRoomStatusChangeMgrOnPT {
    private static final WaitingRoomStatusChangeMgrOnPT instance = new WaitingRoomStatusChangeMgrOnPT();

    public static WaitingRoomStatusChangeMgrOnPT getInstance() {
        return instance;
    }

    public void handleStatusChangeComplete() {
    }

    public void handleStatusChangeStart() {
    }
}
