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
    public static int getCurrentConfId() {
        return 0;
    }
    public static boolean checkSceneRemoteControl(Object a, Object b) {
        return false;
    }
}
