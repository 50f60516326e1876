// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment.tablet.home;

import com.belrozo.videobox.view.ScheduledMeetingItem;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class BaseMeetingInfoDialog extends DialogFragmentUtils {
    protected int getLayoutId() {
        return 0;
    }
    protected void initData() {
    }
    protected void onScheduleSuccess(ScheduledMeetingItem a, boolean b) {
    }
    protected void showNoticeDialog() {
    }
    protected void startEdit(ScheduledMeetingItem a, boolean b) {
    }
    public ScheduledMeetingItem meetingItem;
    public ScheduledMeetingItem scheduledMeetingItem;
}
