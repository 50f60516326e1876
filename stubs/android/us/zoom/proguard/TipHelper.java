// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.conference.viewmodel.model.ui.TipInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.TipMessage;

/**
 * Every method here has an empty body, so no tip, toast or dismissal reaches the given
 * FragmentManager in this stub.
 */
public class TipHelper {
    public static void dismiss(FragmentManager p0, String p1) {
    }

    public static void dismissTip(FragmentManager p0, String p1) {
    }

    public static void refreshTip(FragmentManager p0, String p1) {
    }

    public static void show(FragmentManager p0, TipInfo p1) {
    }

    public static void show(FragmentManager p0, TipMessage p1) {
    }

    public static void show(FragmentManager p0, int p1, String p2) {
    }

    public static void showTip(FragmentManager p0, String p1, TipMessage p2) {
    }

    public static void showTip(FragmentManager p0, boolean p1, String p2, boolean p3, int p4) {
    }

    public static void showToastTip(FragmentManager p0, boolean p1, Object p2, boolean p3, Object p4) {
    }
}
