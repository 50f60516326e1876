// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.fragment;

public class TipUtils {
    public static boolean isTipShown(String p0) {
        return false;
    }
}
