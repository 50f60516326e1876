// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class LinkResult {
    public String getMessageId() {
        return null;
    }

    public String getThreadId() {
        return null;
    }
}
