// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

public class RoundedCornersTransformation {
    public RoundedCornersTransformation(int a, int b) {
    }
}
