// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import us.zoom.proguard.MeetingCardSummaryInfo;

public class MMMeetingCardInfoView extends FrameLayout {
    public MMMeetingCardInfoView(Context a, AttributeSet b) {
        super(a, b);
    }
    public void refresh() {
    }
    public void setMeetingCardInfo(MeetingCardSummaryInfo a, int b) {
    }
    public void setLinkClickable(boolean a) {
    }
}
