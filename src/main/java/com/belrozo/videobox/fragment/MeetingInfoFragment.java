/*
 * Phone meeting-info dialog built on BaseMeetingInfoDialog. show adds it over the activity
 * content, tagged with its class name, which findFragment uses to find it again. Subclass hooks
 * supply the layout, fill the child content and launch scheduling edits.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ScheduleActivity;
import com.belrozo.videobox.fragment.tablet.home.BaseMeetingInfoDialog;
import com.belrozo.videobox.monitorlog.MeetingMonitorLog;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.libtools.utils.DefaultValues;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class MeetingInfoFragment extends BaseMeetingInfoDialog {
	private static final String TAG = "MeetingInfoFragment";

	public MeetingInfoFragment() {
		// Set in the constructor so every instance uses the title-less ZMDialog style.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZMDialog);
	}

	/**
	 * Returns null for a null manager, or when the tag is missing or holds another type.
	 */
	public static MeetingInfoFragment findFragment(FragmentManager fm) {
		if (fm == null)
			return null;

		Fragment fragment = fm.findFragmentByTag(MeetingInfoFragment.class.getName());
		if (!(fragment instanceof MeetingInfoFragment))
			return null;

		return (MeetingInfoFragment) fragment;
	}

	public static void show(ZMActivity activity, ScheduledMeetingItem item, boolean callFromMultiInvitations) {
		MeetingInfoFragment frag = new MeetingInfoFragment();
		Bundle args = new Bundle();
		args.putSerializable("meetingItem", item);
		args.putBoolean("autoAddInvitee", callFromMultiInvitations);
		frag.setArguments(args);
		// The class-name tag here is what findFragment searches for.
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, frag, MeetingInfoFragment.class.getName()).commit();
	}

	@Override
	protected int getLayoutId() {
		boolean isTable = DefaultValues.isTablet(getContext());
		if (isTable) {
			// A tablet context is only reported; the phone layout is still returned.
			ErrorReporter.reportError("getLayoutId : can not be tablet");
		}
		return R.layout.zm_meeting_info;
	}

	@Override
	protected void initData() {
		// Uses scheduledMeetingItem as held by the base class, and logs each time the dialog is
		// shown.
		ChildFragmentLauncher.show(getChildFragmentManager(), scheduledMeetingItem);
		MeetingMonitorLog.logMeetingInfoShown();
	}

	@Override
	protected void startEdit(ScheduledMeetingItem meetingItem, boolean autoAddInvitee) {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}
		// Editing needs a ZMActivity host; other hosts are reported and nothing opens.
		if (!(activity instanceof ZMActivity)) {
			ErrorReporter.reportException(new ClassCastException("startEdit: " + activity));
			return;
		}
		ScheduleActivity.show((ZMActivity) activity, 103, scheduledMeetingItem);
	}
}
