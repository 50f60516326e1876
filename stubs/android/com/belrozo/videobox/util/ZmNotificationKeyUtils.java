// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTAppProtos;
import us.google.protobuf.MessageLite;

public class ZmNotificationKeyUtils {
    public static MessageLite getKeyInfo(String a, String b) {
        return null;
    }
    public static boolean storePSN(VideoBoxApplication a, PTAppProtos.MobileNotificationKey b) {
        return false;
    }
    public static boolean storeSPSN(VideoBoxApplication a, PTAppProtos.MobileNotificationKey b) {
        return false;
    }
}
