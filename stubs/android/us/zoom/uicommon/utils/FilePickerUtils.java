// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.utils;

import us.zoom.uicommon.activity.ZMActivity;

public class FilePickerUtils {
    public static void selectImage(ZMActivity p0, int p1, int p2) {
    }
}
