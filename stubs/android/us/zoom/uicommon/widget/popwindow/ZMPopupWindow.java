// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.popwindow;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

public class ZMPopupWindow {
    public ZMPopupWindow(View p0, int p1, int p2) {
    }

    public void dismiss() {
    }

    public void setBackgroundDrawable(ColorDrawable p0) {
    }

    public void setContentView(View p0) {
    }

    public void setFocusable(boolean p0) {
    }
}
