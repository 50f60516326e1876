// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class ZMCheckedTextView extends CheckedTextView {
    public ZMCheckedTextView(Context p0) {
        super(p0);
    }

    public ZMCheckedTextView(Context p0, AttributeSet p1) {
        super(p0, p1);
    }
}
