// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment.tablet.chats;

import androidx.fragment.app.FragmentManager;

public class TabletSearchFilterWhenFragment {
    public static void show(FragmentManager a, int b, long c, long d, int e, String f) {
    }
}
