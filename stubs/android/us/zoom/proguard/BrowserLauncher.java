// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.ui.dialog.NewAppsBottomSheet;

public class BrowserLauncher {
    public static void openUrl(NewAppsBottomSheet p0, String p1, String p2) {
    }
}
