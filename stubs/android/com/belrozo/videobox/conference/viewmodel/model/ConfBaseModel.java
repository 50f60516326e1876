// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.List;

import us.zoom.libtools.lifecycle.ConfLiveData;
import us.zoom.proguard.UserEvent;

public abstract class ConfBaseModel {
    protected ZmBaseConfViewModel confViewModel;

    public ConfBaseModel(ZmBaseConfViewModel viewModel) {
    }

    protected abstract String getLogTag();

    public ConfLiveData getLiveData(ZmConfLiveDataType type) {
        return null;
    }

    public ConfLiveData getUserCmdLiveData(int type) {
        return null;
    }

    public ConfLiveData getConfCmdLiveData(int type) {
        return null;
    }

    public boolean onUserStatusChanged(int confInstType, int status, long userId, int action) {
        return false;
    }

    public boolean onUserEvents(int confInstType, boolean isChange, int eventType, List<UserEvent> events) {
        return false;
    }

    public boolean onUsersStatusChanged(int confInstType, boolean isAdd, int status, List<Long> userIds) {
        return false;
    }
}
