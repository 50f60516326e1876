// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class ChatMessage2 {
    public long getReceiverId() {
        return 0;
    }

    public long getSenderId() {
        return 0;
    }
}
