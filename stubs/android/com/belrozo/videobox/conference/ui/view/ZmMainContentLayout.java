// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

public class ZmMainContentLayout extends FrameLayout {
    public ZmMainContentLayout(Context context) {
        super(context);
    }

    public void handleRequestPermissionResult(int requestCode, String permission, int grantResult) {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void setContentEnabled(boolean enabled) {
    }
}
