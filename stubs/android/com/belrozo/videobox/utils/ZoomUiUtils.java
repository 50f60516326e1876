// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils;

public class ZoomUiUtils {
    public static boolean isDarkMode() {
        return false;
    }
    public static boolean isDarkModeEnabled() {
        return false;
    }
    public static void reportException(String a) {
    }
    public static void trace(String a) {
    }
}
