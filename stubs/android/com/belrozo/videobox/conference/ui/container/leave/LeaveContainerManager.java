// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container.leave;

public class LeaveContainerManager {
    private static final LeaveContainerManager instance = new LeaveContainerManager();

    public static LeaveContainerManager getInstance() {
        return instance;
    }

    public ZmLeaveContainer getLeaveContainer() {
        return null;
    }
}
