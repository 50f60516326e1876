// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.model;

import us.zoom.proguard.ActivityTask;
import us.zoom.proguard.AgeGatingEvent;
import us.zoom.proguard.CrashReportEvent;
import us.zoom.proguard.SignToJoinOptionEvent;
import us.zoom.proguard.SubscriptionExpiredEvent;

public class UiTaskQueue {
    public static UiTaskQueue getInstance() {
        return null;
    }

    public Object post(ActivityTask p0) {
        return null;
    }

    public Object post(AgeGatingEvent p0) {
        return null;
    }

    public Object post(CrashReportEvent p0) {
        return null;
    }

    public Object post(SignToJoinOptionEvent p0) {
        return null;
    }

    public Object post(SubscriptionExpiredEvent p0) {
        return null;
    }
}
