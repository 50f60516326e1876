// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class ZmTabletMeetingToolbar extends FrameLayout {
    public ZmTabletMeetingToolbar(Context a, AttributeSet b) {
        super(a, b);
    }
    public void refresh() {
    }
    public void setHomeFragment(DialogFragmentUtils a) {
    }
}
