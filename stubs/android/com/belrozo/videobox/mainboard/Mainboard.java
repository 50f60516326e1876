// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.mainboard;

public class Mainboard {
    public static Mainboard getMainboard() {
        return null;
    }
    public Object getSdkMainBoard() {
        return null;
    }
    public boolean isInitialized() {
        return false;
    }
}
