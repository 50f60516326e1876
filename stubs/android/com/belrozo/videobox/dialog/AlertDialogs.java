// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class AlertDialogs {
    public static void showAlert(FragmentActivity a, FragmentManager b, int c, boolean d) {
    }
    public static void showMessage(FragmentManager a, String b, boolean c) {
    }
    public static void dismissAll(FragmentManager a) {
    }
}
