// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.fragment.app.FragmentManager;

public class MoreActionsSheet {
    public static void show(FragmentManager fragmentManager) {
    }
}
