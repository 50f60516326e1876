// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class CloudDocumentHelper {
    public static void notifyActiveSourceChanged() {
    }
    public static void onPause() {
    }
    public static void onResume() {
    }
}
