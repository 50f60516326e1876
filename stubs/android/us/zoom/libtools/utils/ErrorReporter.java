// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

public class ErrorReporter {
    public static void report(String msg) {
    }

    public static void report(Throwable t) {
    }

    public static void reportNull(String msg) {
    }

    public static void reportError(String msg) {
    }

    public static void reportNullEvent(String msg) {
    }

    public static void reportNullValue(String msg) {
    }

    public static void reportNullData(String msg) {
    }

    public static void reportException(Throwable t) {
    }

    public static void reportMessage(String msg) {
    }

    public static void assertFail(String msg) {
    }
}
