// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class SelectableItem<T> {
    public SelectableItem(String p0, String p1, int p2, String p3, boolean p4) {
    }

    public Object getData() {
        return null;
    }

    public String getLabel() {
        return null;
    }
}
