// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class SipEntityBean {
    public SipEntityBean(String p0, String p1, String p2, boolean p3, String p4, int p5) {
    }
}
