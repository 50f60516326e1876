// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class HostBindTelInfo {
    public String getOperatorHandle() {
        return null;
    }
    public String getTargetHandle() {
        return null;
    }
    public boolean isMerged() {
        return false;
    }
}
