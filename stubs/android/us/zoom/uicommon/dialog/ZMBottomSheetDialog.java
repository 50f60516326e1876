// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.dialog;

import android.widget.FrameLayout;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;

public class ZMBottomSheetDialog {
    public void dismiss() {
    }
    public ZMBaseBottomSheetBehavior<FrameLayout> getSheetBehavior() {
        return null;
    }
}
