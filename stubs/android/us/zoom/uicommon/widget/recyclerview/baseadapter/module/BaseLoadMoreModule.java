// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.recyclerview.baseadapter.module;

import us.zoom.proguard.OnLoadMoreListener;
import us.zoom.uicommon.widget.recyclerview.baseadapter.loadmore.BaseLoadMoreView;

public class BaseLoadMoreModule {
    public void loadMoreComplete() {
    }

    public void loadMoreEnd(boolean p0) {
    }

    public void loadMoreFail() {
    }

    public void setAutoLoadMore(boolean p0) {
    }

    public void setEnableLoadMore(boolean p0) {
    }

    public void setLoadMoreView(BaseLoadMoreView p0) {
    }

    public void setOnLoadMoreListener(OnLoadMoreListener p0) {
    }
}
