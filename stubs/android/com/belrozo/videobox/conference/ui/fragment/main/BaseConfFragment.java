// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.fragment.main;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataHolder;

public abstract class BaseConfFragment extends Fragment {
    protected boolean mResumed;
    protected LiveDataHolder mAddOrRemoveConfLiveDataImpl = new LiveDataHolder();
    protected LiveDataHolder mBaseAddOrRemoveConfLiveDataImpl = new LiveDataHolder();

    protected abstract String getTAG();

    protected abstract void initLiveData();

    protected abstract void registerUIs();

    protected abstract void unRegisterUIs();

    protected void onRealResume() {
    }

    protected void onRealPause() {
    }

    public boolean performStop() {
        return false;
    }

    public boolean recreateOnConfigChange() {
        return false;
    }

    protected void switchToolbar() {
    }
}
