// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment.tablet.settings;

import androidx.fragment.app.FragmentManager;

public class TabletSettingsLauncher {
    public static void launch(FragmentManager a, int b) {
    }
}
