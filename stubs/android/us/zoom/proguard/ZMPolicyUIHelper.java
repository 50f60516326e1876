// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ZMPolicyUIHelper {
    public static boolean isDisableDirectShare() {
        return false;
    }

    public static boolean isForceMicrosoftLogin() {
        return false;
    }
}
