// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.tip;

import androidx.fragment.app.FragmentManager;

public class ConfTip {
    public static boolean dismiss(FragmentManager fragmentManager) {
        return false;
    }
}
