// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.container.AbstractContainer;

import us.zoom.uicommon.activity.ZMActivity;

public abstract class ContainerFactory {
    protected SparseIntArray registeredLayouts = new SparseIntArray();

    protected abstract ViewGroup getViewGroup(int layout);

    protected abstract ViewGroup getRootView();

    protected abstract String getFactoryTag();

    public AbstractContainer getContainer(int value) {
        return null;
    }

    public View inflateView(Context context, int value) {
        return null;
    }

    public void inflateView(FragmentActivity fragmentActivity, int value) {
    }

    public View inflateView(ZMActivity zMActivity, int value) {
        return null;
    }

    public void removeAllLayouts() {
    }

    public void removeLayout(int value) {
    }
}
