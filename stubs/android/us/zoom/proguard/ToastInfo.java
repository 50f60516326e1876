// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ToastInfo {
    public Object getDuration() {
        return null;
    }
    public Object getMessage() {
        return null;
    }
}
