// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.Context;
import java.util.List;

public class SortOptionAdapter<T> {
    public SortOptionAdapter(Context context) {
    }

    public void addAll(List<T> items) {
    }

    public T getItem(int position) {
        return null;
    }
}
