// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.dialog;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class ArchiveReminderDialog extends DialogFragmentUtils {
    public static ArchiveReminderDialog show(ZMActivity a, String b) {
        return null;
    }
}
