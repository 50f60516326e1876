// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class HostChangeInfo {
    public boolean isHostChanged() {
        return false;
    }

    public void setCoHost(boolean p0) {
    }

    public void setHost(boolean p0) {
    }

    public void setNeedPrompt(boolean p0) {
    }
}
