// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

import us.zoom.proguard.UserStatusInfo;

public class PayReminderModel {
    public void onUserAssignCohost(UserStatusInfo userStatusInfo) {
    }

    public void refreshUserState() {
    }

    public void refreshVideoState() {
    }

    public void showPayReminder(Long id) {
    }
}
