// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import com.belrozo.videobox.dialog.conf.InMeetingSettingDialog;

public class MeetingTopicFragment {
    public static void show(InMeetingSettingDialog a) {
    }
}
