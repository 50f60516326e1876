// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class HostBindTelInfo {
    public long getOperatorHandle() {
        return 0;
    }

    public long getTargetHandle() {
        return 0;
    }

    public boolean isMerged() {
        return false;
    }
}
