// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import android.content.Context;
import android.content.Intent;
import com.belrozo.videobox.ptapp.mm.ZoomFile;

/**
 * Each method in this stub ignores its arguments, so no notification is shown or removed, and the
 * factory returns null.
 */
public class NotificationMgr {
    public static void removeAllMessageNotification(Context a) {
    }
    public static void removeMessageNotification(Context a) {
    }
    public static void removeMessageNotification(Context a, String b) {
    }
    public static void showMessageNotification(Context a, boolean b) {
    }
    public static void showMessageNotification(Context a, boolean b, String c) {
    }
    public static void startNotification(Context a, Intent b, String c, Object d) {
    }
    public static void updateConfNotification() {
    }
    public static void showFileDownloadNotification(Context a, String b, Object c) {
    }
    public static void clearUserNotification(Context a) {
    }
    public static Object createFileDownloadNotification(Context a, int b, ZoomFile c) {
        return null;
    }
}
