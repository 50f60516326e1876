// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.core.helper;

public class ZMLog {
    public static void d(String tag, String msg, Object... args) {
    }

    public static void d(String tag, Throwable t, String msg, Object... args) {
    }

    public static void i(String tag, String msg, Object... args) {
    }

    public static void w(String tag, String msg, Object... args) {
    }

    public static void w(String tag, Throwable t, String msg, Object... args) {
    }

    public static void e(String tag, String msg, Object... args) {
    }

    public static void e(String tag, Throwable t, String msg, Object... args) {
    }
}
