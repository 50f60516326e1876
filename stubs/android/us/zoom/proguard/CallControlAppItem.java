// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class CallControlAppItem {
    public String getAppId() {
        return null;
    }

    public String getAppName() {
        return null;
    }

    public Object getCurrentDuration() {
        return null;
    }

    public void setDuration(int p0, Object p1) {
    }
}
