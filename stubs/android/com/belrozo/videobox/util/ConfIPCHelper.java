// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

public class ConfIPCHelper {
    public static ConfIPCHelper getInstance() {
        return null;
    }
    public void dispatchPtLoginResultEventToConf() {
    }
    public boolean isInFront() {
        return false;
    }
    public void sendRoomSystemCallStatus(int a, long b, boolean c) {
    }
    public void updateBookmarks() {
    }
}
