// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment.tablet.home;

import android.widget.CheckBox;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class BaseHostMeetingDialog extends DialogFragmentUtils {
    protected void onScheduleSuccess(ScheduledMeetingItem a) {
    }
    protected void onStartMeeting() {
    }
    protected void startMeeting() {
    }
    public CheckBox firstCheckBox;
    public CheckBox secondCheckBox;
    public CheckBox optionCheckBox;
    public CheckBox videoOnCheckBox;
}
