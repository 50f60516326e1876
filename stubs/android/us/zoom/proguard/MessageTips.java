// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;

public class MessageTips {
    public static void dismiss(FragmentManager p0, String p1) {
    }

    public static boolean isShowing(FragmentManager p0, String p1) {
        return false;
    }

    public static void showMessage(FragmentManager p0, String p1) {
    }

    public static void showToast(FragmentManager p0, boolean p1, String p2, boolean p3, long p4) {
    }
}
