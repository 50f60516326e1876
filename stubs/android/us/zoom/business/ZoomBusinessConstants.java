// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.business;

public class ZoomBusinessConstants {
    public static final int ACCESSIBILITY_FOCUS_DELAY = 0;
}
