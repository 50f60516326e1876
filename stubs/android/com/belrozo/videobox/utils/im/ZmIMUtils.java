// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.im;

import android.content.Context;

public class ZmIMUtils {
    public static String getVoiceRecordTime(long a) {
        return null;
    }
    public static boolean isAnnouncer(String a) {
        return false;
    }
    public static boolean isMioLimitChat(String a) {
        return false;
    }
    public static boolean isPendingContactEnabled() {
        return false;
    }
    public static boolean isReactionEnable() {
        return false;
    }
    public static boolean isReplyEnable() {
        return false;
    }
    public static boolean isZoomRoom(String a) {
        return false;
    }
    public static void openUrl(Context a, String b) {
    }
}
