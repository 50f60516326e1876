// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.belrozo.videobox.conference.ui.container.AbstractContainer;

import us.zoom.uicommon.activity.ZMActivity;

public abstract class DynamicContainerFactory {
    protected SparseIntArray registeredLayouts = new SparseIntArray();

    protected abstract ViewGroup getViewGroup(int layout);

    protected abstract ViewGroup getRootView();

    protected abstract String getTag();

    public void destroy() {
    }

    public AbstractContainer getContainer(int value) {
        return null;
    }

    public void removeContainer(int value) {
    }

    public void setCompanionMode(boolean flag) {
    }

    public void showContainer(ZMActivity zMActivity, int value) {
    }
}
