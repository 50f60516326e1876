// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.helper;

public class ActivityStack {
    public String getActivityByName(String p0) {
        return null;
    }
    public static ActivityStack getInstance() {
        return null;
    }
}
