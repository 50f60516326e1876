// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.im;

import android.content.Context;

public class IMFeatureOptions {
    public static Object getCurrentOption() {
        return null;
    }
    public static void openLink(Context a, String b) {
    }

    public static int getFileSortType() {
        return 0;
    }

    public static void setFileSortType(int a) {
    }
}
