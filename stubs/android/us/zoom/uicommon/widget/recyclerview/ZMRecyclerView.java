// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class ZMRecyclerView extends RecyclerView {
    public ZMRecyclerView(Context p0) {
        super(p0);
    }

    public ZMRecyclerView(Context p0, AttributeSet p1) {
        super(p0, p1);
    }

    public void setMenuCount(float p0) {
    }
}
