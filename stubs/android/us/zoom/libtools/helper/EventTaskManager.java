// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.helper;

import us.zoom.core.event.EventAction;

/**
 * Every method ignores its key and action, runs nothing, and either returns nothing or returns
 * null.
 */
public class EventTaskManager {
    public Object post(String p0, EventAction p1) {
        return null;
    }

    public Object post(EventAction p0) {
        return null;
    }

    public void push(String p0, EventAction p1) {
    }

    public Object push(EventAction p0) {
        return null;
    }

    public void pushEvent(String p0, EventAction p1) {
    }

    public Object pushEvent(EventAction p0) {
        return null;
    }

    public Object pushEventWithKey(String p0, EventAction p1) {
        return null;
    }

    public Object pushLater(String p0, EventAction p1) {
        return null;
    }

    public Object runTask(String p0, EventAction p1, boolean p2) {
        return null;
    }

    public Object scheduleTask(String p0, EventAction p1) {
        return null;
    }
}
