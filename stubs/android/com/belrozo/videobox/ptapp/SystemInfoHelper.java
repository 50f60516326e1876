// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class SystemInfoHelper {
    public static String getDeviceId() {
        return null;
    }
}
