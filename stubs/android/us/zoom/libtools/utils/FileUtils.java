// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

public class FileUtils {
    public static void deleteFile(String p0) {
    }
}
