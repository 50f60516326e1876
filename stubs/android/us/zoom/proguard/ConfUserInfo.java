// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ConfUserInfo extends UserStatusInfo {
    public ConfUserInfo(int p0, long p1) {
        super(p0, p1);
    }

    public int getConfInstType() {
        return 0;
    }

    public long getUserId() {
        return 0;
    }
}
