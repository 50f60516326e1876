/*
 * Shows the in-meeting list of participants for choosing whom to remove, with a footer button that
 * removes everyone chosen and closes the screen. Selection state lives in the shared
 * ZmRemoveParticipantMgr singleton rather than in this fragment, so the footer's enabled state is
 * always read back from it. The adapter is handed to the manager for the life of the view and
 * withdrawn in onDestroyView. A refresh closes the screen when the manager reports that removal is
 * no longer possible.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.meeting.ZmRemoveParticipantMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.view.ChooseRemoveParticipantAdapter;

import us.zoom.core.helper.ZMLog;
import us.zoom.proguard.ParticipantItem;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ChooseRemoveParticipantFragment extends BaseSelectParticipantsFragment
		implements AdapterView.OnItemClickListener {
	private static final String LOG_TAG = "ChooseRemoveParticipantFragment";
	
	private View footerButton;

	/**
	 * Contexts that are not a ZMActivity are ignored, so the call does nothing from a plain
	 * Context.
	 */
	public static void launch(Context context) {
		if (!(context instanceof ZMActivity)) {
			return;
		}
		SimpleActivity.showWithSessionType((ZMActivity) context,
				ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
				ChooseRemoveParticipantFragment.class.getName(), null, 0, 3, false, 2);
	}

	private void bindFooterButton(View v) {
		if (v == null) {
			return;
		}

		// The button is cached for onClick, onItemClick and onResume; when the layout lacks it,
		// those methods skip enabling and removal is never offered.
		View button = v.findViewById(R.id.footerButton);
		footerButton = button;
		if (footerButton == null) {
			return;
		}
		footerButton.setOnClickListener(this);
	}

	@Override
	protected boolean shouldEnableQuickSearch() {
		return false;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == footerButton) {
			// Removal runs before cleanUp so the chosen set is still present when it is used.
			ZmRemoveParticipantMgr.getInstance().removeChoosenUsers();
			ZmRemoveParticipantMgr.getInstance().cleanUp();
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		setTitleTextRes(R.string.zm_btn_remove);

		// The footer is inflated before bindFooterButton looks up R.id.footerButton.
		inflateFooter(R.layout.zm_remove_user_footer_view);

		bindFooterButton(v);

		ChooseRemoveParticipantAdapter adapter = new ChooseRemoveParticipantAdapter(getActivity());

		setParticipantsAdapter(adapter);

		setAdapterListener(this);

		ZmRemoveParticipantMgr.getInstance().setAdapter(adapter);

		return v;
	}

	@Override
	public void onDestroyView() {
		// Clearing the manager's reference first keeps the singleton from holding an adapter whose
		// view is being destroyed.
		ZmRemoveParticipantMgr.getInstance().setAdapter(null);
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object o = getListItem(position);
		if (!(o instanceof ParticipantItem)) {
			return;
		}

		ParticipantItem item = (ParticipantItem) o;

		ZMLog.i(LOG_TAG, "onItemClick, name: " + item.getScreenName());

		if (footerButton != null) {
			// The returned count decides the button state: 0 disables it, 1 or more enables it.
			int chosenCount = ZmRemoveParticipantMgr.getInstance().onClickUser(item);
			footerButton.setEnabled(chosenCount > 0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (footerButton != null) {
			// Re-reads the chosen set from the manager on resume, since the selection outlives
			// this fragment's pause.
			footerButton.setEnabled(ZmRemoveParticipantMgr.getInstance().getChosenUsersSet().size() > 0);
		}
	}

	@Override
	protected void refreshParticipants() {
		if (ZmRemoveParticipantMgr.getInstance().canRemoveUser()) {
			super.refreshParticipants();
		} else {
			dismiss();
		}
	}

}
