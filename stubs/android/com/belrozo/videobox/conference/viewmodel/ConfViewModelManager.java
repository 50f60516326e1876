// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel;

import androidx.fragment.app.FragmentActivity;
import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;
import us.zoom.uicommon.activity.ZMActivity;

public class ConfViewModelManager {
    private static final ConfViewModelManager instance = new ConfViewModelManager();

    public static ConfViewModelManager getInstance() {
        return instance;
    }

    public Object getViewModel(FragmentActivity activity, String name) {
        return null;
    }

    public void getConfViewModel(FragmentActivity fragmentActivity) {
    }

    public ZmBaseConfViewModel getConfViewModel(ZMActivity zMActivity) {
        return null;
    }

    public ZmBaseConfViewModel getConfViewModel(ZmFoldableConfActivity zmFoldableConfActivity) {
        return null;
    }

    public void getModel(FragmentActivity fragmentActivity, String text) {
    }

    public void getModel(ZMActivity zMActivity, String text) {
    }

    public Object getModel(ZmFoldableConfActivity zmFoldableConfActivity, String text) {
        return null;
    }

    public void setMoveGrSuccess(boolean flag) {
    }
}
