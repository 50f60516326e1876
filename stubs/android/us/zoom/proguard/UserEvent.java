// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class UserEvent {
    public int getEventFlag() {
        return 0;
    }

    public long getUserId() {
        return 0;
    }
}
