// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.meeting;

public class MeetingHelper {
    public static boolean canUseRemoteControl(boolean a) {
        return false;
    }
    public static boolean isRemoteControlPanelCollapsed() {
        return false;
    }
    public static boolean isShareMode() {
        return false;
    }
    public static Object getCurrentConfId() {
        return null;
    }
}
