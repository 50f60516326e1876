// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

/**
 * Every method returns false or null, so null counts as non-empty and equal strings differ.
 */
public class StringUtils {
    public static Object formatTime(Object p0) {
        return null;
    }

    public static String getNonNullString(String p0) {
        return null;
    }

    public static boolean isEmpty(String p0) {
        return false;
    }

    public static boolean isEmptyOrNull(String p0) {
        return false;
    }

    public static boolean isSame(String p0, String p1) {
        return false;
    }

    public static boolean isSameString(String p0, String p1) {
        return false;
    }

    public static boolean isValidEmail(String p0) {
        return false;
    }

    public static String safeString(String p0) {
        return null;
    }

    public static String toSafeString(String p0) {
        return null;
    }

    public static boolean equals(String a, String b) {
        return false;
    }
}
