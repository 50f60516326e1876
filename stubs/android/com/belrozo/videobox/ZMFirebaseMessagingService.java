// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

public class ZMFirebaseMessagingService {
    public static class PushLogger {
        public static void i(String a, String b) {
        }

        public static void e(String a, String b) {
        }
    }
}
