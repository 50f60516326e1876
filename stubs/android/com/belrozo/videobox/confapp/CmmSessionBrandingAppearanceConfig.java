// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class CmmSessionBrandingAppearanceConfig {
    public void setDesc(String text) {
    }

    public void setName(String text) {
    }

    public void setNametagId(String text) {
    }

    public void setPronouns(String text) {
    }

    public void setValidFields(int value) {
    }

    public void setUserGuid(String userGuid) {
    }
}
