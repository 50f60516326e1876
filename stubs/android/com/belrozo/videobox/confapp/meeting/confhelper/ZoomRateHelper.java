// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.confhelper;

import androidx.fragment.app.FragmentActivity;

public class ZoomRateHelper {
    public static void launchGooglePlayAppDetail(FragmentActivity fragmentActivity) {
    }
}
