/*
 * A bottom sheet that confirms muting everyone in the meeting, with a checkbox for whether
 * attendees may unmute themselves. show creates it only when the base class allows a sheet under
 * its tag, and dismissSheet closes it by that same tag. Views are bound in onViewCreated, and
 * every click goes through onClick, which sends commands to the conference instance from
 * ConfInstManager.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstManager;

import us.zoom.uicommon.fragment.BaseBottomSheetFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public class MuteAllBottomSheet extends BaseBottomSheetFragment implements View.OnClickListener {
	/**
	 * The same tag is used to show and to dismiss, so both static methods find the same sheet.
	 */
	private static final String TAG = "PListMuteAllBottomSheet";
	private Button muteAllButton;
	private Button cancelButton;
	private View allowUnmutePanel;
	private ZMCheckedTextView allowUnmuteCheckBox;

	public static void dismissSheet(FragmentManager fragmentManager) {
		BaseBottomSheetFragment.dismiss(fragmentManager, TAG);
	}

	public static void show(FragmentManager fragmentManager) {
		// showNow runs only when shouldShow allows it for this tag.
		if (BaseBottomSheetFragment.shouldShow(fragmentManager, TAG, (Bundle)null)) {
			new MuteAllBottomSheet().showNow(fragmentManager, TAG);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == muteAllButton) {
			// mute all
			ConfInstManager.getInstance().getConfInst().handleUserCmd(55, 0L);
			// The checkbox state chooses which of two conference commands follows the mute
			// command.
			if (allowUnmuteCheckBox.isChecked()) {
				// allow unmute
				ConfInstManager.getInstance().getConfInst().handleConfCmd(98);
			} else {
				// not allow unmute
				ConfInstManager.getInstance().getConfInst().handleConfCmd(99);
			}
			this.dismiss();
		} else if (v == cancelButton) {
			dismiss();
		} else if (v == allowUnmutePanel) {
			// Tapping anywhere on the panel toggles the box, so the whole row works as the
			// checkbox's touch area.
			allowUnmuteCheckBox.toggle();
		}
	}

	@Override
	protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.zm_mute_all_confirm, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		muteAllButton = view.findViewById(R.id.btnMuteAll);
		cancelButton = view.findViewById(R.id.btnCancel);
		allowUnmutePanel = view.findViewById(R.id.panelAllowUnmute);
		allowUnmuteCheckBox = view.findViewById(R.id.chkAllowUnmute);

		// Starts as the inverse of the current setting: if self-unmute is disabled, the box begins
		// unchecked.
		allowUnmuteCheckBox.setChecked(!ConfInstManager.getInstance().getConfContext().disabledAttendeeUnmuteSelf());
		setTopbar(false);

		muteAllButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		allowUnmutePanel.setOnClickListener(this);
	}
}
