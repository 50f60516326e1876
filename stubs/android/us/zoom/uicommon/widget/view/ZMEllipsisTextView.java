// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import java.util.List;

public class ZMEllipsisTextView extends TextView {
    public ZMEllipsisTextView(Context p0) {
        super(p0);
    }

    public ZMEllipsisTextView(Context p0, AttributeSet p1) {
        super(p0, p1);
    }

    public void setMemberNames(List<?> names, int count, boolean showCount, Object suffix) {
    }
}
