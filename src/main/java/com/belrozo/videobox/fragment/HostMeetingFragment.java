/*
 * Starts a meeting from a host screen opened inside SimpleActivity. The static launchers open it
 * with an empty Bundle. onStartMeeting reads two checkbox choices from the base dialog and checks
 * the host activity. It then routes the choices to PairedZRMeetingDialog or to
 * MeetingDialogUtils.startMeeting.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.tablet.home.BaseHostMeetingDialog;
import com.belrozo.videobox.ptapp.ZmZRMgr;
import com.belrozo.videobox.utils.meeting.MeetingDialogUtils;
import com.belrozo.videobox.utils.meeting.MeetingStateUtil;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;

public class HostMeetingFragment extends BaseHostMeetingDialog {
    private static final String TAG = "HostMeetingFragment_v2";

    /**
     * Both launchers pass an empty Bundle, request code 0 and true to SimpleActivity.show; only
     * the caller type differs.
     */
    public static void startFromFragment(Fragment fragment) {
        Bundle args = new Bundle();
        SimpleActivity.show(fragment, HostMeetingFragment.class.getName(), args, 0, true);
    }

    public static void startFromActivity(ZMActivity activity) {
        Bundle args = new Bundle();
        SimpleActivity.show(activity, HostMeetingFragment.class.getName(), args, 0, true);
    }

    @Override
    protected void onStartMeeting() {
        // Returns silently when either checkbox is unset or the fragment is detached from its
        // activity, so nothing starts.
        if (this.firstCheckBox == null || this.secondCheckBox == null || getActivity() == null) {
            return;
        }
        // A host that is not a ZMActivity is reported as a ClassCastException instead of being
        // cast, and no meeting starts.
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("HostMeetingFragment_v2-> onStartMeeting: " + getActivity()));
            return;
        }
        FragmentActivity activity = (ZMActivity) getActivity();
        boolean firstChecked = firstCheckBox.isChecked();
        // Forced to false whenever isRestricted(null) returns true, even if the box is checked.
        boolean secondChecked = this.secondCheckBox.isChecked() && !MeetingStateUtil.isRestricted(null);
        // With a paired Zoom Room, start through the paired-room dialog instead
        if (ZmZRMgr.getInstance().hasPairedZRInfo()) {
            PairedZRMeetingDialog.show(activity.getSupportFragmentManager(), firstChecked, secondChecked);
        } else {
            MeetingDialogUtils.startMeeting(activity, firstChecked, secondChecked);
        }
    }
}
