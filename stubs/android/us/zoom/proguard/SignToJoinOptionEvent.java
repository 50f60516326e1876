// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class SignToJoinOptionEvent {
    public SignToJoinOptionEvent(String p0, String p1, boolean p2, String p3, String p4) {
    }
}
