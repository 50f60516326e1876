// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.dialog;

import androidx.fragment.app.FragmentManager;

public class PayReminderDialog {
    public static PayReminderDialog newInstance(boolean a) {
        return null;
    }
    public void show(FragmentManager a, String b) {
    }
}
