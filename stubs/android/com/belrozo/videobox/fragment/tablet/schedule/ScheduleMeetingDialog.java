// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment.tablet.schedule;

import androidx.fragment.app.FragmentManager;

public class ScheduleMeetingDialog {
    public static void show(FragmentManager a, Object b, boolean c) {
    }
}
