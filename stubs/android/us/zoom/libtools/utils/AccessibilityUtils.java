// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Announcements and focus requests do nothing, and every check returns false, so accessibility
 * always reads as off here.
 */
public class AccessibilityUtils {
    public static void announce(View p0, String p1) {
    }

    public static void announce(LinearLayout p0, int p1) {
    }

    public static void announceForAccessibility(View p0, String p1) {
    }

    public static void announceForAccessibility(ViewGroup p0, int p1) {
    }

    public static boolean isAccessibilityEnabled(Context p0) {
        return false;
    }

    public static boolean isEnabled(Context p0) {
        return false;
    }

    public static boolean isSpokenFeedbackOn(Context p0) {
        return false;
    }

    public static void requestAccessibilityFocus(TextView p0, CharSequence p1) {
    }

    public static void sendAccessibilityFocus(View p0) {
    }
}
