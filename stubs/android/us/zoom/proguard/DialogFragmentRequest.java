// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.model.ZmDialogFragmentType;

public class DialogFragmentRequest {
    public DialogFragmentRequest(ZmDialogFragmentType p0, Object p1) {
    }

    public Object getData() {
        return null;
    }

    public ZmDialogFragmentType getType() {
        return null;
    }
}
