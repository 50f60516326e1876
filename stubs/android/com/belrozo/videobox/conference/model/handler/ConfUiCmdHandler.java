// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.handler;

import java.lang.ref.WeakReference;
import java.util.List;

import us.zoom.proguard.UICommand;
import us.zoom.proguard.UserEvent;

public abstract class ConfUiCmdHandler<T> {
    protected WeakReference<T> mRef;

    public ConfUiCmdHandler(T target) {
    }

    public void setTarget(T target) {
    }

    public abstract <D> boolean handleUICommand(UICommand<D> cmd);

    public boolean onUserEvents(int confInstType, boolean isSerial, int event, List<UserEvent> events) {
        return false;
    }

    public boolean onUserStatusChanged(int confInstType, int status, long userId, int data) {
        return false;
    }

    public boolean onUsersStatusChanged(int confInstType, boolean isSerial, int status, List<Long> userIds) {
        return false;
    }
}
