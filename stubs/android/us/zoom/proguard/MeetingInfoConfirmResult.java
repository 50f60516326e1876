// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class MeetingInfoConfirmResult {
    public boolean hasScreenName() {
        return false;
    }

    public boolean isPasswordRequired() {
        return false;
    }

    public boolean isSuccess() {
        return false;
    }
}
