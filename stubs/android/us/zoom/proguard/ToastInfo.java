// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ToastInfo {
    public long getDuration() {
        return 0;
    }

    public String getMessage() {
        return null;
    }
}
