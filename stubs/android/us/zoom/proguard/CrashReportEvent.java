// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.Fragment;

public class CrashReportEvent {
    public CrashReportEvent(String p0) {
    }

    public void showNotifyResignInDialog(Fragment fragment) {
    }
}
