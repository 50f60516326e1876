// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.meeting;

public class MeetingInfo {
    public static int getShareSessionId() {
        return 0;
    }
}
