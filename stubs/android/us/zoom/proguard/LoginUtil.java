// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.ContextWrapper;

public class LoginUtil {
    public static void autoLogout(int p0) {
    }

    public static Object getAppProtocolBlockedInfo() {
        return null;
    }

    public static void launchLogin(String p0, boolean p1) {
    }

    public static void launchLogin(ContextWrapper p0, boolean p1) {
    }

    public static void launchLogin(boolean p0, boolean p1) {
    }

    public static boolean showErrorDlgIfRestrictedLogin(int p0, boolean p1) {
        return false;
    }
}
