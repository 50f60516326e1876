// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.adapter;

import android.content.Context;
import java.util.List;

public class ZMMenuAdapter<T> {
    public ZMMenuAdapter(Context context, boolean showSelected) {
    }

    public void addAll(List<T> items) {
    }

    public T getItem(int position) {
        return null;
    }
}
