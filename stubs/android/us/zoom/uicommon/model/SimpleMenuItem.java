// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.model;

public class SimpleMenuItem extends ZMMenuItem {
    public SimpleMenuItem(int p0, String p1) {
    }

    public SimpleMenuItem(int p0, String p1, int p2) {
    }
}
