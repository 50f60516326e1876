// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

public class MessageStateUtil {
    public static void setEnabled(boolean a) {
    }
    public static boolean isMyNotesSession(String a) {
        return false;
    }
}
