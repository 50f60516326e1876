// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget;

import android.content.Context;

public class ZMToast {
    public static void showResource(Context p0, int p1, int p2) {
    }

    public static void showText(Context p0, String p1, int p2) {
    }

    public static void showTextRes(Context p0, int p1, int p2) {
    }

    public static void show(Context context, int resId, int duration) {
    }

    public static void show(Context context, String text, int duration) {
    }

    public static void show(Context context, String text, int duration, Integer iconRes, int gravity, int yOffset) {
    }

    public static void show(Context context, String text, int duration, int gravity) {
    }
}
