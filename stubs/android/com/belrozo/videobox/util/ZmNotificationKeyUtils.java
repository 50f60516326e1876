// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import com.belrozo.videobox.VideoBoxApplication;

public class ZmNotificationKeyUtils {
    public static us.google.protobuf.a_2 getKeyInfo(String a, String b) {
        return null;
    }
    public static boolean storePSN(VideoBoxApplication a, MobileNotificationKey b) {
        return false;
    }
    public static boolean storeSPSN(VideoBoxApplication a, MobileNotificationKey b) {
        return false;
    }
    public static class MobileNotificationKey {
    }
}
