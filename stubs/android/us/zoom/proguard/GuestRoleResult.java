// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class GuestRoleResult {
    public boolean isVerified() {
        return false;
    }

    public boolean needWait() {
        return false;
    }
}
