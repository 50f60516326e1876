// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

public class E911Utils {
    public static boolean isE911Number(String a) {
        return false;
    }
}
