// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

public class ShareDialog {
    public static void dismissDialog(FragmentManager fragmentManager) {
    }

    public static void dismissDialogOfType(FragmentManager fragmentManager, int value) {
    }

    public void setSendSharing(Boolean flag) {
    }

    public void setShareContent(int value, String text, boolean flag) {
    }

    public void setShareIntent(int value, Intent intent) {
    }

    public void show(FragmentManager fragmentManager) {
    }

    public static ShareDialog newInstance(int shareType, String shareContent) {
        return null;
    }

    public void setExtraInfo(int extraType, String extraContent) {
    }
}
