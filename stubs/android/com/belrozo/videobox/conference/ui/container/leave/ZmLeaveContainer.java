// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container.leave;

import us.zoom.proguard.LeaveMeetingInfo;
import us.zoom.proguard.LeaveMsgInfo;

public class ZmLeaveContainer {
    public static class Priority {
        public static final int HIGH = 0;
    }

    public void hideLeaveMeeting() {
    }

    public void hideTipCancelButton(LeaveMsgInfo leaveMsgInfo) {
    }

    public void showLeaveMeetingUI(LeaveMeetingInfo leaveMeetingInfo) {
    }
}
