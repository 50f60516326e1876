// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment.mm;

import androidx.fragment.app.FragmentManager;

public class DbEncryptionDialog {
    public static DbEncryptionDialog newInstance() {
        return null;
    }
    public void show(FragmentManager a, String b) {
    }
}
