// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class UnreadInfo {
    public int getUnreadCount() {
        return 0;
    }

    public boolean isInvalid() {
        return false;
    }
}
