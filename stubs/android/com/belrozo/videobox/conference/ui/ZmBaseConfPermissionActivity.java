// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui;

public class ZmBaseConfPermissionActivity {
    public void requestPermission(String text, int value, long id) {
    }
}
