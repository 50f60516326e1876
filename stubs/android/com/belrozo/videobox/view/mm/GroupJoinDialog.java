// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

import androidx.fragment.app.FragmentManager;

public class GroupJoinDialog {
    public static void show(FragmentManager a, String b, String c, int d) {
    }
    public static void showDialog(FragmentManager a, Object b, Object c, String d, int e) {
    }
}
