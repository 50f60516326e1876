// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.fragment.WebinarRegisterDialog;

public class LinkDialogUtils {
    public static void openLinkDialog(WebinarRegisterDialog p0, String p1, String p2) {
    }
}
