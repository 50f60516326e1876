// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.Intent;
import us.zoom.uicommon.activity.ZMActivity;

public class ScreenCaptureUtils {
    public static boolean canHandleIntent(ZMActivity p0, Intent p1) {
        return false;
    }
}
