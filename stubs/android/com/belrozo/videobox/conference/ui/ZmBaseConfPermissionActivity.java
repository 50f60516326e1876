// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmBaseConfPermissionActivity extends ZMActivity {
    public void requestPermission(String permission, int requestCode, long delay) {
    }
}
