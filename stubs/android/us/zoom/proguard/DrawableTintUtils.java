// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.graphics.drawable.Drawable;

public class DrawableTintUtils {
    public static Drawable tint(Drawable p0, int p1) {
        return null;
    }
}
