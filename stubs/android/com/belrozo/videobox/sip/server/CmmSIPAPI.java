// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sip.server;

public class CmmSIPAPI {
    public static long getPBXFeatureOptions() {
        return 0;
    }
    public static boolean isPBXFeatureOptions2(long a) {
        return false;
    }
}
