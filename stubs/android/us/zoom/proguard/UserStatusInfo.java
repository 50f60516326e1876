// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class UserStatusInfo {
    public UserStatusInfo(int p0, long p1) {
    }
    public Object getConfInstType() {
        return null;
    }
    public Object getUserId() {
        return null;
    }
    public Object getUserNodeId() {
        return null;
    }
}
