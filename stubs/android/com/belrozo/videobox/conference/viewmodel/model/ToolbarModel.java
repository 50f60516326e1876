// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ConfAppInfo;

public class ToolbarModel {
    public List<ConfAppInfo> getIconUpdatedApps() {
        return new ArrayList<>();
    }

    public List<ConfAppInfo> getLearnMoreRequestedApps() {
        return new ArrayList<>();
    }

    public void init() {
    }

    public boolean isAppsVisible() {
        return false;
    }

    public boolean checkArchiveReminder(int value, int value2) {
        return false;
    }

    public void showTip(int value, int value2) {
    }
}
