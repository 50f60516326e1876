// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class ZMPTIMeetingMgr {
    public interface IMeetingStatusListener {
        void onMeetingListLoadDone(ZMPTIMeetingMgr.SourceMeetingList a);
        void onPTMeetingEvent(int a, long b);
    }
    public static class SourceMeetingList {
    }
    public static ZMPTIMeetingMgr getInstance() {
        return null;
    }
    public void setmIsPullingCalendarIntegrationConfig(boolean a) {
    }
    public void setmIsPullingCloudMeetings(boolean a) {
    }
}
