// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import android.content.Context;

public class MessageHelper {
    public static String formatStorageInterval(Context a, int b, int c, int d) {
        return null;
    }
}
