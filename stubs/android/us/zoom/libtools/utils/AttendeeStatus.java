// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;
import android.widget.ImageView;

public class AttendeeStatus {
    public static boolean isScreenReaderEnabled(Context p0) {
        return false;
    }

    public static void requestAccessibilityFocus(ImageView p0) {
    }
}
