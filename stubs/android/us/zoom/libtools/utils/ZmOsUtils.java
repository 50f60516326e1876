// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

public class ZmOsUtils {
    public static boolean isAtLeastL() {
        return false;
    }

    public static boolean isAtLeastN() {
        return false;
    }

    public static boolean isAtLeastQ() {
        return false;
    }
}
