// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;

public class PayerDialog {
    public static void dismiss(FragmentManager p0) {
    }

    public static void showDialog(FragmentManager p0) {
    }
}
