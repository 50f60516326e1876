// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.view;

import android.content.Intent;
import android.view.KeyEvent;

public class ZmMainContentLayout {
    public void handleRequestPermissionResult(int value, String text, int value2) {
    }

    public boolean onActivityResult(int value, int value2, Intent intent) {
        return false;
    }

    public boolean onKeyDown(int value, KeyEvent keyEvent) {
        return false;
    }

    public void setContentEnabled(boolean flag) {
    }

    public void setVisibility(int value) {
    }
}
