// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.model;

public class ZMMenuItem {
    public static final int ICON_PHONE = 0;

    public int getAction() {
        return 0;
    }
}
