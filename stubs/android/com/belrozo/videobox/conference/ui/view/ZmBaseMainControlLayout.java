// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import us.zoom.proguard.ConfViewState;
import us.zoom.proguard.Paddings;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmBaseMainControlLayout extends FrameLayout {
    public ZmBaseMainControlLayout(Context context) {
        super(context);
    }

    public boolean handleRequestPermissionResult(int requestCode, String permission, int grantResult) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void setPaddings(Paddings paddings) {
    }

    public void setReturnToConfVisible(boolean visible) {
    }

    public void updateUIStatus(ZMActivity activity, ConfViewState confViewState, boolean animate) {
    }
}
