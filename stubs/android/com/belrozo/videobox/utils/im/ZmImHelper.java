// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.im;

public class ZmImHelper {
    public static ZmImHelper getInstance() {
        return null;
    }
    public boolean getIsFirstE2EP2PMsg(String a) {
        return false;
    }
    public void setIsFirstE2EP2PMsg(String a, boolean b, boolean c) {
    }
}
