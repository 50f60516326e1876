// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.proguard.UnreadInfo;

public class WaitingRoomViewModel {
    public String getMeetingTopic(MeetingInfoProtos.MeetingInfoProto meetingInfo) {
        return null;
    }

    public UnreadInfo getUnreadInfo() {
        return null;
    }

    public int getWaitingRoomType(ConfAppProtos.CmmWaitingRoomSplashData splashData) {
        return 0;
    }
}
