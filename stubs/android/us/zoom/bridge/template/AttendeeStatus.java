// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.bridge.template;

public class AttendeeStatus<T> {
    public AttendeeStatus(int moduleId, int messageType, T data) {
    }

    public int getModuleId() {
        return 0;
    }

    public int getMessageType() {
        return 0;
    }

    public T getData() {
        return null;
    }
}
