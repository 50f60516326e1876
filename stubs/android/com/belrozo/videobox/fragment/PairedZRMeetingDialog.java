// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import androidx.fragment.app.FragmentManager;

public class PairedZRMeetingDialog {
    public static void show(FragmentManager a, boolean b, boolean c) {
    }
}
