// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.view.panel.LeaveBtnAction;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmAssignHostMgr {
    private static final ZmAssignHostMgr instance = new ZmAssignHostMgr();

    public static ZmAssignHostMgr getInstance() {
        return instance;
    }

    public void leaveMeetingWithBtnAction(ZMActivity activity, LeaveBtnAction action) {
    }
}
