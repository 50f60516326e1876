// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class LoginModeUtils {
    public static boolean isDomainLocked() {
        return false;
    }

    public static boolean shouldExitOnBack() {
        return false;
    }
}
