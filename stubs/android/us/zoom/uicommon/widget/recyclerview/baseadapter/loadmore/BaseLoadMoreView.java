// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.recyclerview.baseadapter.loadmore;

import android.view.View;
import android.view.ViewGroup;
import us.zoom.proguard.BaseViewHolder;

public class BaseLoadMoreView {
    protected View getLoadCompleteView(BaseViewHolder helper) {
        return null;
    }

    protected View getLoadEndView(BaseViewHolder helper) {
        return null;
    }

    protected View getLoadFailView(BaseViewHolder helper) {
        return null;
    }

    protected View getLoadingView(BaseViewHolder helper) {
        return null;
    }

    public View getRootView(ViewGroup parent) {
        return null;
    }
}
