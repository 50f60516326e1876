// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

public class AttendeeViewModel {
    public void handleAction(Object action) {
    }
}
