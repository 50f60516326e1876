// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.Fragment;

public class FilterDialogLauncher {
    public static void show(Fragment fragment, int requestCode, int mode, String sessionId, Object filterParams, String tag) {
    }
}
