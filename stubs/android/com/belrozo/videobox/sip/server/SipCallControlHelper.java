// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sip.server;

public class SipCallControlHelper {
    public static class Duration {
        public static Object getUnit(long a) {
            return null;
        }
        public static int getValue(long a) {
            return 0;
        }
    }
}
