// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ChatMessage2 {
    public Object getReceiverId() {
        return null;
    }
    public Object getSenderId() {
        return null;
    }
}
