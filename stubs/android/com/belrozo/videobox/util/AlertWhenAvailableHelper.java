// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

public class AlertWhenAvailableHelper {
    public static AlertWhenAvailableHelper getInstance() {
        return null;
    }
    public boolean isInAlertQueen(String a) {
        return false;
    }
    public void refreshRingBellOnUI(String a) {
    }
    public void showAlertNotification(String a) {
    }
}
