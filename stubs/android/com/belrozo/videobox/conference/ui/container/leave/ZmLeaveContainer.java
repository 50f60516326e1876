// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container.leave;

import android.view.ViewGroup;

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

    public void attach(ViewGroup parent, int leaveType, int priority, String tag, int anchorId) {
    }

    public void leave() {
    }

    public void setActive(boolean flag) {
    }
}
