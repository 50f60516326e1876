// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.actionsheet;

import androidx.fragment.app.FragmentManager;

public class DeviceTestActionSheet {
    public static void show(FragmentManager fragmentManager) {
    }
}
