// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.view;

import android.content.Intent;
import android.view.KeyEvent;

import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;

import us.zoom.proguard.ConfViewState;
import us.zoom.proguard.Paddings;

public class ZmBaseMainControlLayout {
    public boolean handleRequestPermissionResult(int value, String text, int value2) {
        return false;
    }

    public void onActivityResult(int value, int value2, Intent intent) {
    }

    public boolean onKeyDown(int value, KeyEvent keyEvent) {
        return false;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void setPaddings(Paddings paddings) {
    }

    public void setReturnToConfVisible(boolean flag) {
    }

    public void updateUIStatus(ZmFoldableConfActivity zmFoldableConfActivity, ConfViewState confViewState, boolean flag) {
    }
}
