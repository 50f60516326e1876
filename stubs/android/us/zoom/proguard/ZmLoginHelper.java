// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.PTAppProtos;

public class ZmLoginHelper {
    public static void handleWebLaunchedToLogin(PTAppProtos.WebLaunchedToLoginParam p0) {
    }

    public static boolean isTypeSupportFavoriteContacts(int p0) {
        return false;
    }

    public static boolean isTypeSupportMyMeetings(int p0) {
        return false;
    }

    public static boolean isTypeSupportMyProfileWebPage(int p0) {
        return false;
    }

    public static boolean isUseZoomLogin(int p0) {
        return false;
    }

    public static boolean isWebLoginBlocked() {
        return false;
    }
}
