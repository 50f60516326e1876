// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;

public class ConfActivityRegistry {
    public static void register(ZmFoldableConfActivity p0) {
    }

    public static void unregister(ZmFoldableConfActivity p0) {
    }
}
