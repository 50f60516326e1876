// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import us.zoom.uicommon.activity.ZMActivity;

public class ScopedStorageUtils {
    public static boolean isScopedStorage(ZMActivity p0) {
        return false;
    }
}
