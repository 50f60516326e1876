// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.dialog;

import androidx.fragment.app.FragmentManager;
import us.zoom.uicommon.activity.ZMActivity;

public class GdprConfirmDialog {
    public static void show(ZMActivity a, String b, String c, String d, String e) {
    }

    public static void show(ZMActivity a, int b, int c, String d, String e) {
    }
    public void dismiss() {
    }
    public static GdprConfirmDialog findDialog(FragmentManager a) {
        return null;
    }
}
