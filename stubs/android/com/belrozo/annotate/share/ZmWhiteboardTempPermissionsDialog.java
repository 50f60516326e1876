// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.share;

import androidx.fragment.app.FragmentManager;

public class ZmWhiteboardTempPermissionsDialog {
    public static void show(FragmentManager a, int b) {
    }
}
