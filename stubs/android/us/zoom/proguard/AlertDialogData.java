// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.viewmodel.model.ui.TipMessage;
import us.zoom.uicommon.dialog.ZMAlertDialog;

public class AlertDialogData {
    public AlertDialogData(TipMessage.Builder p0, ZmAlertDialogType p1) {
    }

    public AlertDialogData(ZMAlertDialog.Builder p0, ZmAlertDialogType p1) {
    }
}
