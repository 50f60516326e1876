// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.dialog;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class LiveStreamDialog extends DialogFragmentUtils {
    public static LiveStreamDialog show(ZMActivity activity) {
        return null;
    }
}
