// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate;

import android.content.Context;
import android.graphics.Bitmap;

public class ZMBitmapFactory {
    public static Bitmap decodeFile(Context a, Object b, int c, boolean d, boolean e) {
        return null;
    }
}
