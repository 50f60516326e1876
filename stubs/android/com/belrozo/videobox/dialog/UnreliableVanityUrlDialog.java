// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.dialog;

import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.confapp.CustomizeInfo;

public class UnreliableVanityUrlDialog {
    public static void show(FragmentManager a, CustomizeInfo b) {
    }
}
