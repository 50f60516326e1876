// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.login;

import us.zoom.uicommon.activity.ZMActivity;

public class LoginAlertUtil {
    public static void showAlert(ZMActivity a, String b) {
    }
}
