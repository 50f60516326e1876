// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class DeepLinkInfo {
    public String getSessionId() {
        return null;
    }

    public String getTargetId() {
        return null;
    }

    public String getMessageId() {
        return null;
    }

    public long getTimestamp() {
        return 0;
    }
}
