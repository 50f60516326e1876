// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils;

import android.app.Activity;

public class ZmUtils {
    public static String[] getAuthenticator() {
        return null;
    }
    public static int getDarkModeColor(int a) {
        return 0;
    }
    public static boolean isDarkMode() {
        return false;
    }
    public static void printFunctionCallStack(String a) {
    }
    public static void cancelByTag(String a) {
    }
    public static Object getLoginCallback(Activity a) {
        return null;
    }
}
