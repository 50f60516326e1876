// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.view;

import com.belrozo.videobox.fragment.WebinarRegisterDialog;

public class ZmLegelNoticeQuestionPanel {
    public void setOnClickListener(WebinarRegisterDialog p0) {
    }
}
