// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmVirtualBackgroundMgr {
    private static final ZmVirtualBackgroundMgr instance = new ZmVirtualBackgroundMgr();

    public static ZmVirtualBackgroundMgr getInstance() {
        return instance;
    }

    public void checkShowForceVBTips(ZMActivity activity, int value) {
    }
}
