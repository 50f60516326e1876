// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

public class StringUtil {
    public static boolean isEmptyOrNull(String p0) {
        return false;
    }

    public static boolean isSameString(String a, String b) {
        return false;
    }
}
