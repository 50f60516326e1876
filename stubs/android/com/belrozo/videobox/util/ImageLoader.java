// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import android.widget.ImageView;

public class ImageLoader {
    public static ImageLoader getInstance() {
        return null;
    }
    public void displayImage(ImageView a, String b, int c, RoundedCornersTransformation d) {
    }
}
