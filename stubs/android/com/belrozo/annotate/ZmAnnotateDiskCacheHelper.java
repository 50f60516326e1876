// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate;

import android.graphics.Bitmap;

public class ZmAnnotateDiskCacheHelper {
    public static void addToCache(String a, Bitmap b) {
    }
    public static void clearCache() {
    }
}
