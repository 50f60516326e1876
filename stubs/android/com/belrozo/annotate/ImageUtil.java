// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageUtil {
    public static Bitmap createBitmapSafe(int a, int b, Bitmap.Config c) {
        return null;
    }
    public static Bitmap createBitmapSafe(Bitmap a, int b, int c, Matrix d, boolean e) {
        return null;
    }
    public static Bitmap decodeSampledBitmapFromBitMap(Bitmap a, int b, int c, boolean d) {
        return null;
    }
}
