// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;

public class TipHelper {
    public static void showToastTip(FragmentManager p0, boolean p1, Object p2, boolean p3, Object p4) {
    }
}
