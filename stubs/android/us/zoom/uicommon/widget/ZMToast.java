// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget;

import android.app.Activity;
import android.content.Context;

public class ZMToast {
    public static void show(Activity p0, int p1, int p2) {
    }
    public static void show(Context p0, String p1, int p2) {
    }
    public static Object show(Context p0, String p1, int p2, Integer p3, int p4, int p5) {
        return null;
    }
    public static void showResource(Context p0, int p1, int p2) {
    }
    public static void showText(Context p0, String p1, int p2) {
    }
    public static void showTextRes(Context p0, int p1, int p2) {
    }
}
