// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.view.View;
import android.widget.CheckedTextView;

public class ConfUIHelper {
    public static void bindMeetingControls(CheckedTextView p0, View p1) {
    }

    public static void bindShowJoinLeaveTip(CheckedTextView p0, View p1) {
    }

    public static void bindShowNoVideo(CheckedTextView p0, View p1) {
    }

    public static boolean shouldHideShowNoVideo() {
        return false;
    }
}
