// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.view.View;
import us.zoom.uicommon.activity.ZMActivity;

public class ControlTipPopup {
    public ControlTipPopup(ZMActivity p0, int p1) {
    }

    public void dismiss() {
    }

    public void setMessage(String p0) {
    }

    public void show(View p0) {
    }
}
