// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.ui;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Neither the constructor arguments nor any setter value is stored; each getter returns a fixed
 * zero, false, null or a fresh empty list.
 */
public class UserUiEventsInfo {
    public UserUiEventsInfo(int confInstType, int eventType) {
    }

    public int getConfInstType() {
        return 0;
    }

    public Object getData() {
        return null;
    }

    public int getEventType() {
        return 0;
    }

    public int getUserId() {
        return 0;
    }

    public List<Long> getUserIds() {
        return new ArrayList<>();
    }

    public String getUserName() {
        return null;
    }

    public List<Long> getUuidList() {
        return new ArrayList<>();
    }

    public ZmConfViewMode getViewMode() {
        return null;
    }

    public boolean hasUnencryptedUser() {
        return false;
    }

    public boolean isHideToolbar() {
        return false;
    }

    public void setHasSilentModeUser(boolean flag) {
    }

    public void setHasUnencryptedUser(boolean flag) {
    }

    public void setScreenName(String text) {
    }

    public void setShowE2EAuthTip(boolean flag) {
    }

    public void setUserIds(ArrayList<Long> arrayList) {
    }

    public void setUserJoined(boolean flag) {
    }

    public boolean shouldDismissDialog() {
        return false;
    }

    public boolean shouldShowDialog() {
        return false;
    }

    public void setConfViewMode(ZmConfViewMode viewMode) {
    }
}
