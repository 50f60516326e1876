// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.im;

public class IMFeatureOptions {
    public static Object getCurrentOption() {
        return null;
    }
}
