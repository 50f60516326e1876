// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

public class ZMRequestPermissionWrapper {
    public String getPermission() {
        return null;
    }

    public int getRequestCode() {
        return 0;
    }
}
