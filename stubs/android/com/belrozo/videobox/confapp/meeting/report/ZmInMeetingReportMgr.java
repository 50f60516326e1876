// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.report;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmInMeetingReportMgr {
    private static final ZmInMeetingReportMgr instance = new ZmInMeetingReportMgr();

    public static ZmInMeetingReportMgr getInstance() {
        return instance;
    }

    public void startReport(ZMActivity activity) {
    }
}
