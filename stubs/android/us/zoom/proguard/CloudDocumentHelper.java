// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentActivity;

public class CloudDocumentHelper {
    public static void notifyActiveSourceChanged() {
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void updateDocStatus(FragmentActivity p0, String p1, Integer p2) {
    }
}
