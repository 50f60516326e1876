// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import us.zoom.uicommon.dialog.ZMAlertDialog;

public class AlertDialogInfo {
    public AlertDialogInfo(ZMAlertDialog.Builder p0, ZmAlertDialogType p1) {
    }

    public ZMAlertDialog.Builder getBuilder() {
        return null;
    }

    public ZmAlertDialogType getType() {
        return null;
    }
}
