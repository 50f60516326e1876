// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.ui.dialog.ShareDialog;

public class ShareDialogs {
    public static ShareDialog getShareDialog() {
        return null;
    }
}
