// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.bridge.template;

public class AttendeeStatus<T> {
    public Object getData() {
        return null;
    }
    public Object getMessageType() {
        return null;
    }
    public boolean getModuleId() {
        return false;
    }
}
