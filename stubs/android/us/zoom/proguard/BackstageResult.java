// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class BackstageResult {
    public boolean isJoin() {
        return false;
    }

    public boolean isLeaving() {
        return false;
    }

    public boolean isSuccess() {
        return false;
    }
}
