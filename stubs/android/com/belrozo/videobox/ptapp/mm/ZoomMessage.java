// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp.mm;

import us.zoom.proguard.MeetingCardPostInfo;
import us.zoom.proguard.MeetingCardSummaryInfo;

public class ZoomMessage {
    public int getMeetCardChatType() {
        return 0;
    }
    public MeetingCardPostInfo getMeetingCardPostInfo() {
        return null;
    }
    public MeetingCardSummaryInfo getMeetingCardSummaryInfo() {
        return null;
    }
    public int getMessageType() {
        return 0;
    }
    public int getMeetingCardState() {
        return 0;
    }
}
