// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.LinkedList;

public class ChatMessagesReceived {
    public int getConfInstType() {
        return 0;
    }

    public LinkedList<ChatMessage2> getMessages() {
        return null;
    }
}
