// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataHolder;

import us.zoom.proguard.ConfLiveDataStore;

public class ZmBaseConfViewModel extends ViewModel implements LifecycleObserver {
    public LiveDataHolder getConfLiveDataHolder() {
        return null;
    }

    public LiveDataHolder getDialogLiveDataHolder() {
        return null;
    }

    public LiveDataHolder getLiveDataHolder() {
        return null;
    }

    public LiveDataHolder getLiveDataRegistry() {
        return null;
    }

    public ConfLiveDataStore getLiveDataStore() {
        return null;
    }

    public Object getModel(String name) {
        return null;
    }
}
