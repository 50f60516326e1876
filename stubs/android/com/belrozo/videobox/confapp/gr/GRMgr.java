// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.gr;

public class GRMgr {
    private static final GRMgr instance = new GRMgr();

    public static GRMgr getInstance() {
        return instance;
    }

    public boolean canIJoinViaEntrance() {
        return false;
    }

    public boolean isGREnable() {
        return false;
    }

    public boolean isInGR() {
        return false;
    }

    public void joinGR() {
    }
}
