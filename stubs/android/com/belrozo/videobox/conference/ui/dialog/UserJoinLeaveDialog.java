// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.dialog;

import androidx.fragment.app.FragmentManager;

public class UserJoinLeaveDialog {
    public boolean isShown(FragmentManager fragmentManager) {
        return false;
    }

    public void show(FragmentManager fragmentManager) {
    }
}
