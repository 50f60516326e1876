// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.business;

public class BusinessConstants {
    public static final int CAPTION_HIDE_DELAY = 0;

    public static final int LONG_TIP_DURATION = 1;

    public static final int TIP_DURATION = 2;
}
