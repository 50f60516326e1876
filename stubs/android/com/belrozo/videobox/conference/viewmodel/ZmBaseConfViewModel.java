// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel;

import us.zoom.proguard.ConfLiveDataStore;

public class ZmBaseConfViewModel {
    public Object getConfLiveDataHolder() {
        return null;
    }

    public Object getDialogLiveDataHolder() {
        return null;
    }

    public Object getLiveDataHolder() {
        return null;
    }

    public Object getLiveDataRegistry() {
        return null;
    }

    public ConfLiveDataStore getLiveDataStore() {
        return null;
    }

    public Object getModel(String text) {
        return null;
    }
}
