// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import us.zoom.uicommon.widget.view.ZMTextButton;

public class TextButtonUtils {
    public static void applyStyle(ZMTextButton p0) {
    }
}
