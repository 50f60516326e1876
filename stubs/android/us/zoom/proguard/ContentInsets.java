// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ContentInsets {
    public Object getBottom() {
        return null;
    }
    public Object getLeft() {
        return null;
    }
    public Object getRight() {
        return null;
    }
    public Object getTop() {
        return null;
    }
}
