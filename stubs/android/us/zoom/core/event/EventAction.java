// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.core.event;

public class EventAction {
    public EventAction() {
    }

    public EventAction(String p0) {
    }

    public void run(IUIElement target) {
    }
}
