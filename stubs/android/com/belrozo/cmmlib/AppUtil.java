// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.cmmlib;

public class AppUtil {
    public static String getCachePath() {
        return null;
    }
    public static void delShareTmp(String a) {
    }
    public static Object getShareTmpPath() {
        return null;
    }
}
