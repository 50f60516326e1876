// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.confapp.bo.BOObject;

public class BOHelper {
    public static BOObject getBOObject(int p0) {
        return null;
    }

    public static String getNameById(int p0) {
        return null;
    }

    public static boolean isRoomSelectionAllowed() {
        return false;
    }

    public static void joinBO(String p0, int p1) {
    }

    public static void leaveBO() {
    }

    public static void requestHelp() {
    }
}
