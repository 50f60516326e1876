// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate;

public class ZmAnnotateGlobalInst {
    public static ZmAnnotateGlobalInst getInstance() {
        return null;
    }
    public boolean putAvatarPath(String a, String b) {
        return false;
    }
    public void finishRequestAvatar(String a) {
    }
}
