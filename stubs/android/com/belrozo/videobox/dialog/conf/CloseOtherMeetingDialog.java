// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.dialog.conf;

import androidx.fragment.app.FragmentManager;

public class CloseOtherMeetingDialog {
    public static void show(FragmentManager a) {
    }
}
