// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.proxy;

import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataHolder;

import us.zoom.uicommon.activity.ZMActivity;

public class BaseConfUIProxy {
    protected LiveDataHolder uiCmdBinder = new LiveDataHolder();
    protected LiveDataHolder pipCmdBinder = new LiveDataHolder();
    protected LiveDataHolder confCmdRegistrar = new LiveDataHolder();
    protected LiveDataHolder uiObserverHelper = new LiveDataHolder();
    protected LiveDataHolder dialogObserverHelper = new LiveDataHolder();
    protected LiveDataHolder confUIObservers = new LiveDataHolder();
    protected LiveDataHolder shareUIObservers = new LiveDataHolder();

    public ZMActivity getActivity() {
        return null;
    }

    public ZMActivity getAttachedActivity() {
        return null;
    }

    public void attach(ZMActivity activity) {
    }

    public void onAttach(ZMActivity activity) {
    }

    public void onActivityAttached(ZMActivity activity) {
    }

    public void onDestroy() {
    }

    protected String getTag() {
        return null;
    }

    protected String getLogTag() {
        return null;
    }

    protected String getProxyName() {
        return null;
    }
}
