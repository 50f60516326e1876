// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

public class MMMessageHelper {
    public static class MessageSyncer {
        public static MessageSyncer getInstance() {
            return null;
        }
        public void OnMSGDBExistence(String a, String b, String c, boolean d) {
        }
        public void OnThreadContextSynced(String a, String b, String c) {
        }
        public void onChatSessionUnreadCountReady() {
        }
        public void onReceiveMsg(String a, String b) {
        }
        public void onXMPPConnect() {
        }
    }
}
