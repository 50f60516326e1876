// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment.tablet.home;

import com.belrozo.videobox.view.ScheduledMeetingItem;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class BaseHostMeetingDialog extends DialogFragmentUtils {
    protected void onScheduleSuccess(ScheduledMeetingItem a) {
    }
    protected void onStartMeeting() {
    }
    protected void startMeeting() {
    }
    public Object firstCheckBox;
    public Object optionCheckBox;
    public Object videoOnCheckBox;
}
