// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.meeting;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmPreMeetingUtils {
    public static void checkNotifiMeetingCall(ZMActivity a) {
    }
    public static void joinOnZoomResult(ZMActivity a, String b, String c, String d, int e, int f) {
    }
}
