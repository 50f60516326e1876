// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.login;

import androidx.fragment.app.FragmentManager;

public class SsoWorkspaceFragment {
    public static void show(FragmentManager a, boolean b) {
    }
}
