// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.view.View;
import us.zoom.uicommon.widget.recyclerview.baseadapter.BaseRecyclerAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseRecyclerAdapter<?, ?> adapter, View view, int position);
}
