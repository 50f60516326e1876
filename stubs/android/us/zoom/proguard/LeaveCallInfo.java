// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class LeaveCallInfo {
    public Boolean getAttendeeAction() {
        return null;
    }

    public Object getLaunchData() {
        return null;
    }

    public boolean isConfLocked() {
        return false;
    }

    public boolean isEndedByHost() {
        return false;
    }

    public boolean isJoinFailed() {
        return false;
    }

    public boolean isMeetingExpired() {
        return false;
    }

    public boolean isRemovedByHost() {
        return false;
    }

    public boolean shouldDismissTip() {
        return false;
    }

    public boolean shouldLaunchAfterLeave() {
        return false;
    }

    public boolean shouldLaunchAlternateAfterLeave() {
        return false;
    }
}
