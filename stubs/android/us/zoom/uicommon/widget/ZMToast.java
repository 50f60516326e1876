// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget;

import android.content.Context;

public class ZMToast {
    public static void showText(Context p0, String p1, int p2) {
    }
}
