// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.Context;

public class WhiteboardPreviewHelper {
    public static void open(Context context, String link) {
    }
}
