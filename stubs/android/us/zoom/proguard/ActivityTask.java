// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import us.zoom.uicommon.activity.ZMActivity;

public class ActivityTask {
    public ActivityTask() {
    }

    public ActivityTask(String p0) {
    }

    public boolean hasAnotherProcessAtFront() {
        return false;
    }

    public boolean isOtherProcessSupported() {
        return false;
    }

    public boolean isValidActivity(String className) {
        return false;
    }

    public void run(ZMActivity activity) {
    }
}
