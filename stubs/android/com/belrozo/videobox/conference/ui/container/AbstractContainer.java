// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container;

import android.content.Context;
import android.view.ViewGroup;

import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataHolder;

import us.zoom.uicommon.activity.ZMActivity;

public class AbstractContainer {
    protected ViewGroup rootView;
    protected LiveDataHolder observerHelper = new LiveDataHolder();
    protected LiveDataHolder confObserverHelper = new LiveDataHolder();
    protected LiveDataHolder shareObserverHelper = new LiveDataHolder();

    public static ViewGroup addPanel(Context context, ViewGroup parent, int id, int layout) {
        return null;
    }

    public static void removePanel(ViewGroup parent, int id) {
    }

    protected String getTag() {
        return null;
    }

    public ZMActivity getActivity() {
        return null;
    }

    public void onViewGroupAttached(ViewGroup viewGroup) {
    }

    public void onViewAttached(ViewGroup viewGroup) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
