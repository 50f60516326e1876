// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

import us.zoom.proguard.MeetingCardSummaryInfo;

public class MMMeetingCardInfoView {
    public void refresh() {
    }
    public Object setLinkClickable(boolean a) {
        return null;
    }
    public void setMeetingCardInfo(MeetingCardSummaryInfo a, Object b) {
    }
}
