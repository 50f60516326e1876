// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmAssignHostMgr {
    public ZmAssignHostMgr getInstance() {
        return null;
    }

    public void leaveMeetingWithBtnAction(ZMActivity activity, LeaveBtnAction action) {
    }
}
