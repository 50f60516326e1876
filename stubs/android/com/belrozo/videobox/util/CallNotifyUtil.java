// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import android.content.Context;
import com.belrozo.videobox.ptapp.PTAppProtos;
import us.google.protobuf.MessageLite;

public class CallNotifyUtil {
    public static MessageLite buildInvitationProto(PTAppProtos.InvitationItem a) {
        return null;
    }
    public static com.belrozo.videobox.CountryCodeItem getDefaultAutoCallCountryCode(Context a) {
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
}
