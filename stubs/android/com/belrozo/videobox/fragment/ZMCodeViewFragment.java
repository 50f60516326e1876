// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import java.io.File;
import us.zoom.uicommon.activity.ZMActivity;

public class ZMCodeViewFragment {
    public static void showAsFragment(ZMActivity a, String b, String c, File d, String e) {
    }
}
