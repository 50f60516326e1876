// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.business;

public class TimeConstants {
    public static final int DEFAULT_DELAY = 0;

    public static final int TIP_DURATION = 1;
}
