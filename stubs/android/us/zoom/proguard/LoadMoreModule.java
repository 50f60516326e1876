// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import us.zoom.uicommon.widget.recyclerview.baseadapter.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.recyclerview.baseadapter.module.BaseLoadMoreModule;

public interface LoadMoreModule {
    default BaseLoadMoreModule addLoadMoreModule(BaseRecyclerAdapter<?, ?> baseQuickAdapter) {
        return null;
    }
}
