// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.panel;

public class LeaveMeetingType {
    public static final int NORMAL_MEETING_LEAVE = 0;
}
