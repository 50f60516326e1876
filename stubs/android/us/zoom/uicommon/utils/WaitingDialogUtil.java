// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.utils;

import androidx.fragment.app.FragmentManager;

public class WaitingDialogUtil {
    public static void dismissWaitingDialog(FragmentManager p0, String p1) {
    }

    public static void showWaitingDialog(FragmentManager p0, int p1, String p2) {
    }
}
