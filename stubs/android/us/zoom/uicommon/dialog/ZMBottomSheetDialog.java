// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.dialog;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;

public class ZMBottomSheetDialog extends BottomSheetDialog {
    public ZMBottomSheetDialog(Context p0) {
        super(p0);
    }

    public ZMBottomSheetDialog(Context p0, int p1) {
        super(p0, p1);
    }

    public ZMBaseBottomSheetBehavior<FrameLayout> getSheetBehavior() {
        return null;
    }
}
