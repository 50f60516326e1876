// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public class SwitchCallDialog {
    public void setArguments(Bundle bundle) {
    }

    public void show(FragmentManager fragmentManager, String text) {
    }
}
