// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.dialog;

import androidx.fragment.app.FragmentActivity;

public class AlertDialogHelper {
    public static void showAlert(FragmentActivity a, int b, boolean c) {
    }
}
