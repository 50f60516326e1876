// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;

public class MMContentFileViewerFragment {
    public static void showAsActivity(ZMActivity a, String b, String c, String d, long e, String f, int g) {
    }
    public static void show(Fragment a, String b, String c, String d, long e, String f, int g) {
    }
}
