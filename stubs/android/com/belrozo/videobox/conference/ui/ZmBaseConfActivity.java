// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui;

public class ZmBaseConfActivity extends ZmBaseConfPermissionActivity {
    protected void finishSubActivities() {
    }

    protected void onClickLeave() {
    }

    protected void updatePrivacyDialog(int privacyState) {
    }

    protected void requestPendingPermission() {
    }
}
