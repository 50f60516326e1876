// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import us.zoom.bridge.template.AttendeeStatus;

public class MessageDispatcher {
    public void dispatch(AttendeeStatus p0) {
    }

    public static MessageDispatcher getInstance() {
        return null;
    }
}
