// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import androidx.fragment.app.FragmentManager;

public class ChildFragmentLauncher {
    public static void show(FragmentManager a, Object b) {
    }
}
