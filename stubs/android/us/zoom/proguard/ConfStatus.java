// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ConfStatus {
    public boolean isSameUser(int p0, String p1, int p2, long p3) {
        return false;
    }

    public boolean isSameUser(int p0, long p1, int p2, long p3) {
        return false;
    }
}
