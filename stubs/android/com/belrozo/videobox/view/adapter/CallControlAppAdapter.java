// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.adapter;

import us.zoom.uicommon.widget.recyclerview.baseadapter.BaseRecyclerViewAdapter;

import java.util.List;
import us.zoom.proguard.CallControlAppItem;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewAdapter;

public class CallControlAppAdapter {
    public CallControlAppItem findItemByAppId(String a) {
        return null;
    }
    public CallControlAppItem getItem(int a) {
        return null;
    }
    public Object getData() {
        return null;
    }
    public void notifyDataSetChanged() {
    }
    public void setData(List<CallControlAppItem> a) {
    }
    public Object setOnRecyclerViewListener(BaseRecyclerViewAdapter.OnRecyclerViewListener a) {
        return null;
    }
}
