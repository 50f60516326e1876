// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.activity;

public class ZMFileListActivity {
    public static void showForResult(ZMActivity p0, Class<?> p1, int p2, String[] p3, Object p4, int p5, String p6) {
    }
}
