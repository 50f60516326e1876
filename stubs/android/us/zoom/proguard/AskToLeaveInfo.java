// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;

public class AskToLeaveInfo {
    public ZMConfIntentWrapper getIntentWrapper() {
        return null;
    }

    public LeaveAction getLeaveAction() {
        return null;
    }

    public boolean isFinishActivity() {
        return false;
    }
}
