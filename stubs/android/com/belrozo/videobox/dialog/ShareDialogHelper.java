// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ShareDialogHelper {
    public static void dismiss(FragmentManager a) {
    }
    public static void show(FragmentActivity a, FragmentManager b, int c, boolean d) {
    }
}
