// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.util.List;

public class ZMMenuAdapter<T> extends BaseAdapter {
    public ZMMenuAdapter(Context context, boolean showSelected) {
    }

    public void addAll(List<T> items) {
    }

    public int getCount() {
        return 0;
    }

    public T getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
