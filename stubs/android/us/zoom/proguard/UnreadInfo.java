// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class UnreadInfo {
    public boolean getUnreadCount() {
        return false;
    }

    public boolean isInvalid() {
        return false;
    }
}
