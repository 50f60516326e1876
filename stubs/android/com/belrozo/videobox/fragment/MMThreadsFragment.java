// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import com.belrozo.videobox.view.mm.MMContentMessageAnchorInfo;
import us.zoom.uicommon.activity.ZMActivity;

public class MMThreadsFragment {
    public static void showMsgContextInActivity(ZMActivity a, MMContentMessageAnchorInfo b) {
    }
}
