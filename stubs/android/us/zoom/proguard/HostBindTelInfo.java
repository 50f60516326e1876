// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class HostBindTelInfo {
    public Object getOperatorHandle() {
        return null;
    }
    public Object getTargetHandle() {
        return null;
    }
    public boolean isMerged() {
        return false;
    }
}
