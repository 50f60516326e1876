// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

import us.zoom.uicommon.activity.ZMActivity;

public class LogoutHandler {
    public static class IListener {
        public void afterLogout() {
        }
    }
    public static LogoutHandler getInstance() {
        return null;
    }
    public void startLogout(ZMActivity a, IListener b) {
    }
}
