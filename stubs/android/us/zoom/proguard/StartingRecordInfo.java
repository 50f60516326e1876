// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class StartingRecordInfo {
    public Object getTime() {
        return null;
    }
    public boolean isStarting() {
        return false;
    }
}
