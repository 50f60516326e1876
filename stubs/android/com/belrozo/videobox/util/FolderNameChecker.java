// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

public class FolderNameChecker {
    public static int getFolderIndex(String a) {
        return 0;
    }
    public static boolean isLegal(String a) {
        return false;
    }
    public static boolean isLegalFolderName(String a) {
        return false;
    }
}
