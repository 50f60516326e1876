// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.model.ZmDialogFragmentType;

public class DialogRequest {
    public DialogRequest(ZmDialogFragmentType p0, String p1) {
    }
}
