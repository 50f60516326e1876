// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;

import us.zoom.libtools.lifecycle.ZmLiveData;

public class LeaveModel {
    public ZmLiveData getLeaveLiveData(LeaveLiveDataType type) {
        return null;
    }
}
