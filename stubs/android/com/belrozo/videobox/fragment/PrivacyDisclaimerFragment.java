// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import com.belrozo.videobox.confapp.CustomizeInfo;
import us.zoom.uicommon.activity.ZMActivity;

public class PrivacyDisclaimerFragment {
    public static void show(ZMActivity a, CustomizeInfo b) {
    }
    public static void showDialog(ZMActivity a, CustomizeInfo b) {
    }
}
