// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.meeting;

public class MeetingStateUtil {
    public static boolean isMeetingStarted(Object a) {
        return false;
    }
    public static boolean isRestricted(Object a) {
        return false;
    }
}
