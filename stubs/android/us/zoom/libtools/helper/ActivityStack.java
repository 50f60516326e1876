// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.helper;

import android.app.Activity;

public class ActivityStack {
    public Activity getActivityByName(String p0) {
        return null;
    }

    public static ActivityStack getInstance() {
        return null;
    }
}
