// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class WebinarHandInfo {
    public long getDelay() {
        return 0;
    }
}
