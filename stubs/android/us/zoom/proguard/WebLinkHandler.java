// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import us.zoom.uicommon.activity.ZMActivity;

public class WebLinkHandler {
    public static void openLink(ZMActivity p0, String p1, String p2) {
    }
}
