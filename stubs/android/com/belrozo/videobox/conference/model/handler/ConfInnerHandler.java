// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.handler;

import java.lang.ref.WeakReference;

import us.zoom.proguard.ConfInnerMsg;

public abstract class ConfInnerHandler<T> {
    protected WeakReference<T> mRef;

    public ConfInnerHandler(T target) {
    }

    public void setTarget(T target) {
    }

    public abstract <D> boolean handleInnerMsg(ConfInnerMsg<D> msg);
}
