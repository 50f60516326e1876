// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp.mm;

public class ZoomChatSession {
    public ZoomMessage getMessageById(String a) {
        return null;
    }
    public ZoomBuddy getSessionBuddy() {
        return null;
    }
    public ZoomGroup getSessionGroup() {
        return null;
    }
    public String getSessionId() {
        return null;
    }
    public boolean isGroup() {
        return false;
    }
}
