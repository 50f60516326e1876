// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import android.content.Context;

public class CallNotifyUtil {
    public static us.google.protobuf.a_2 buildInvitationProto(InvitationItem a) {
        return null;
    }
    public static CountryCodeItem getDefaultAutoCallCountryCode(Context a) {
        return null;
    }
    public static String getDefaultCameraId() {
        return null;
    }
    public static boolean isCalendarServiceReady() {
        return false;
    }
    public static void setCurrentLoggedInUserJid(String a) {
    }
    public static class CountryCodeItem {
    }
    public static class InvitationItem {
    }
}
