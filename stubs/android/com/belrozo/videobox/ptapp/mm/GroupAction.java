// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp.mm;

public class GroupAction {
    public int getActionType() {
        return 0;
    }
    public String getGroupId() {
        return null;
    }
    public int getMaxAllowed() {
        return 0;
    }
    public String getActionOwnerId() {
        return null;
    }
}
