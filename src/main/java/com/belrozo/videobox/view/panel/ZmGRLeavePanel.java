/*
 * Leave panel with a leave-meeting button and a back-stage button, both inflated from
 * zm_fragment_gr_leave_meeting in initLayout. The back-stage button shows only when GRMgr reports
 * that the user can join via the entrance. A click on either button also hides the leave-meeting
 * UI afterwards.
 */
package com.belrozo.videobox.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.belrozo.videobox.confapp.ZmAssignHostMgr;
import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ZmGRLeavePanel extends ZmLeaveBasePanel implements View.OnClickListener {

	private Button backStageButton;
	private Button leaveButton;

	public ZmGRLeavePanel(Context context) {
		this(context, null);
	}

	public ZmGRLeavePanel(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public ZmGRLeavePanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Uses backStageButton, so it works only after initLayout has assigned it.
	 */
	@Override
	public void updateBackStageVisibility() {
		if (GRMgr.getInstance().canIJoinViaEntrance()) {
			backStageButton.setVisibility(View.VISIBLE);
		} else {
			backStageButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initLayout(Context context) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.zm_fragment_gr_leave_meeting, this);
		leaveButton = findViewById(R.id.btnGRLeaveMeeting);
		backStageButton = contentView.findViewById(R.id.btnBackStage);

		backStageButton.setOnClickListener(this);
		leaveButton.setOnClickListener(this);

		updateBackStageVisibility();
	}

	/**
	 * Leaving runs only when the context is a ZMActivity. hideLeaveMeetingUI runs after every
	 * click, including when the leave was skipped.
	 */
	@Override
	public void onClick(View v) {
		if (v == backStageButton) {
			GRMgr.getInstance().joinGR();
		} else if (v == leaveButton) {
			Context context = getContext();
			if (context instanceof ZMActivity) {
				ZmAssignHostMgr.getInstance().leaveMeetingWithBtnAction((ZMActivity)context,
						LeaveBtnAction.NORMAL_LEAVE_MEETING_BTN);
			}
		}

		ZMConfComponentMgr.getInstance().hideLeaveMeetingUI();
	}
}
