// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.graphics.Bitmap;

public class ImageUtils {
    public static Bitmap decodeFile(String p0, int p1, boolean p2, boolean p3) {
        return null;
    }
}
