// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.helper;

import us.zoom.core.event.EventAction;

public class EventTaskManager {
    public Object push(String p0, EventAction p1) {
        return null;
    }
    public Object push(EventAction p0) {
        return null;
    }
}
