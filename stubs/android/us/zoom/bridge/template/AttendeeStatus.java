// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.bridge.template;

public class AttendeeStatus<T> {
    public Object getData() {
        return null;
    }

    public int getMessageType() {
        return 0;
    }

    public boolean getModuleId() {
        return false;
    }
}
