// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.helper;

public class ConfStateHelper {
    public static boolean isConfRestricted() {
        return false;
    }
}
