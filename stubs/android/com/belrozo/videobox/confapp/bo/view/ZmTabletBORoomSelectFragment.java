// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.bo.view;

import androidx.fragment.app.FragmentManager;

public class ZmTabletBORoomSelectFragment {
    public static void showTabletDialog(FragmentManager fragmentManager) {
    }
}
