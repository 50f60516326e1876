// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.dialog;

import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class RecordingReminderDialog extends DialogFragmentUtils {
    public static RecordingReminderDialog newInstance() {
        return null;
    }
}
