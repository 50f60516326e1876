// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment.meeting;

import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class MeetingBaseDialog extends DialogFragmentUtils {
    public long targetUserId;
}
