// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.meeting;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import us.zoom.uicommon.activity.ZMActivity;

public class MeetingDialogUtils {
    public static void startConfIntent(ZMActivity a, ZMConfIntentWrapper b) {
    }
    public static void startMeeting(FragmentActivity a, boolean b, boolean c) {
    }
    public static void dismissWaitingDialog(FragmentManager a) {
    }
}
