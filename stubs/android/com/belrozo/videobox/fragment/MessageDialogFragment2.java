// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import androidx.fragment.app.FragmentManager;

public class MessageDialogFragment2 {
    public void show(FragmentManager a, String b) {
    }
}
