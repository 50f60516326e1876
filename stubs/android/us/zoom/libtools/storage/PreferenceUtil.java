// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.storage;

public class PreferenceUtil {
    public static boolean readBooleanValue(String p0, boolean p1) {
        return false;
    }

    public static String readStringValue(String p0, String p1) {
        return null;
    }

    public static void saveStringValue(String p0, String p1) {
    }

    public static void saveBooleanValue(String key, boolean value) {
    }
}
