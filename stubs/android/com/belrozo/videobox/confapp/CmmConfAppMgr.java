// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class CmmConfAppMgr {
    public boolean canShow() {
        return false;
    }

    public String getConfAppDescriptionSummary() {
        return null;
    }

    public String getConfAppDescriptionTitle() {
        return null;
    }

    public boolean isConfAppListUpdated() {
        return false;
    }

    public boolean requestConfAppList() {
        return false;
    }

    public void setTipShowed(boolean flag) {
    }

    public void requestConfAppLearnMoreLink(String appId) {
    }
}
