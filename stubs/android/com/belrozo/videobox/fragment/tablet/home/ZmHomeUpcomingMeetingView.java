// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment.tablet.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class ZmHomeUpcomingMeetingView extends FrameLayout {
    public ZmHomeUpcomingMeetingView(Context a, AttributeSet b) {
        super(a, b);
    }
    public void refreshMeetings(boolean a) {
    }
    public void setParentFragment(DialogFragmentUtils a) {
    }
    public void onParentPause() {
    }
    public void setVisibility(int a) {
    }

}
