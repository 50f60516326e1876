// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class StartingRecordInfo {
    public long getTime() {
        return 0;
    }

    public boolean isStarting() {
        return false;
    }
}
