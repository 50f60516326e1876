// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;

public class NetworkUtils {
    public static boolean isNetworkConnected(Context p0) {
        return false;
    }
}
