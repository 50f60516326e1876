// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class TimeUtils {
    public static long hoursBetween(long p0, Object p1) {
        return 0;
    }
}
