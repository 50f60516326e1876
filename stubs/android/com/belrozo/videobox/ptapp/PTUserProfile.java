// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class PTUserProfile {
    public String getFirstName() {
        return null;
    }
    public String getLastName() {
        return null;
    }
    public PTAppProtos.UserLicenseProto getUserLicense() {
        return null;
    }
    public boolean isDisplayNameSamlMappingEnabled() {
        return false;
    }
    public String getUserName() {
        return null;
    }
}
