// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel;

import androidx.fragment.app.FragmentActivity;

public class ConfViewModelManager {
    private static final ConfViewModelManager instance = new ConfViewModelManager();

    public static ConfViewModelManager getInstance() {
        return instance;
    }

    public Object getViewModel(FragmentActivity activity, String name) {
        return null;
    }

    public ZmBaseConfViewModel getViewModel(FragmentActivity activity) {
        return null;
    }

    public Object getModel(FragmentActivity activity, String name) {
        return null;
    }

    public ZmBaseConfViewModel getConfViewModel(FragmentActivity activity) {
        return null;
    }

    public void setMoveGrSuccess(boolean success) {
    }
}
