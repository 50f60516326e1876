// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.share.selectcontact;

import androidx.fragment.app.FragmentManager;

public class ZmWhiteboardSelecteContactsDialog {
    public static void show(FragmentManager a) {
    }
}
