// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

public class JoinConfirmModel {
    public void confirmPasswordAndName(String password, String name) {
    }

    public void onMeetingStatusConfirmed() {
    }

    public void setScreenNamePrefilled(boolean flag) {
    }
}
