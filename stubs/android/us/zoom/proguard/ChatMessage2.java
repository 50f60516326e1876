// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ChatMessage2 {
    public String getReceiverId() {
        return null;
    }
    public String getSenderId() {
        return null;
    }
}
