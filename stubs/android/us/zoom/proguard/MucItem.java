// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class MucItem {
    public String getName() {
        return null;
    }

    public String getJid() {
        return null;
    }

    public String getMessage() {
        return null;
    }

    public String getMessageSuffix() {
        return null;
    }

    public String getTime() {
        return null;
    }
}
