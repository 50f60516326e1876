// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.conference.model.render.ZmAbsRenderView;

public class RenderViewProxy<T extends ZmAbsRenderView> {
    public RenderViewProxy(String tag) {
    }

    public void bindLifecycle(FragmentActivity activity, LifecycleOwner owner) {
    }

    public void setRenderView(T renderView) {
    }

    public void setPipMode(boolean pipMode) {
    }

    public void pause() {
    }

    public void release() {
    }

    public void updateSubscription() {
    }
}
