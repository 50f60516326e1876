// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class EventBus2 {
    public long getUserId() {
        return 0;
    }
}
