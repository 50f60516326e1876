// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import com.belrozo.videobox.VideoBoxApplication;

public class FileUtils {
    public static void deleteFile(String p0) {
    }

    public static String getDataPath(VideoBoxApplication p0, boolean p1, boolean p2) {
        return null;
    }
}
