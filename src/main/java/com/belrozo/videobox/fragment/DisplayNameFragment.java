/*
 * Shows an editor for the signed-in user's first, last and display name, filled from PTApp's
 * current profile. On save it checks and trims the input and hands it back to the caller as an
 * activity result. On tablets it also hands it back as a fragment result bundle. loadProfile and
 * updateVisibility run on every resume, and again when PTUI sends event 9 while the fragment is
 * resumed. The fragment registers as a PTUI listener in onCreateView and unregisters in onDestroy.
 * ClearTextWatcher links each field to a clear icon and turns on the save button after any edit.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.PTUserProfile;

import us.zoom.core.interfaces.OnFragmentResultListener;
import us.zoom.libtools.utils.DefaultValues;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class DisplayNameFragment extends DialogFragmentUtils implements
		View.OnClickListener, PTUI.IPTUIListener ,OnFragmentResultListener {
	/**
	 * These keys name the trimmed values both in the result Intent and in the tablet result
	 * Bundle, so the caller reads either one the same way.
	 */
	public static final String KEY_FIRST_NAME = "firstName";
	public static final String KEY_LAST_NAME = "lastName";
	public static final String KEY_DISPLAY_NAME = "displayName";
	private EditText firstNameEdit = null;

	private EditText lastNameEdit = null;

	private TextView contactAdminText;

	private EditText displayNameEdit = null;

	private View displayNamePanel;

	private View hintPanel;

	private Button saveButton = null;

	/**
	 * Chooses which panels show from the profile and app flags; with no profile, both the hint and
	 * display-name panels are hidden.
	 */
	private void updateVisibility() {
		PTUserProfile profile = PTApp.getInstance().getCurrentUserProfile();
		if (profile == null) {
			hintPanel.setVisibility(View.GONE);
			displayNamePanel.setVisibility(View.GONE);
			return;
		}
		// True when PTApp reports nicknames are not shown, since the local is the negation of that
		// flag; in that case both panels are hidden.
		boolean isShowNickName = !PTApp.getInstance().isShowNickName();
		boolean inputDisplayName = profile.isDisplayNameSamlMappingEnabled();
		if (isShowNickName) {
			hintPanel.setVisibility(View.GONE);
			displayNamePanel.setVisibility(View.GONE);
		} else if (inputDisplayName) {
			// With the profile's mapping flag set, the display-name field stays visible but
			// read-only. This is the only branch that leaves contactAdminText at its layout
			// visibility.
			displayNameEdit.setEnabled(false);

		} else {
			contactAdminText.setVisibility(View.GONE);
		}
	}

	/**
	 * The arguments bundle is empty, so the fragment gets all its data from PTApp; requestCode
	 * comes back with the result that saveName delivers.
	 */
	public static void show(Fragment parent, int requestCode) {
		Bundle args = new Bundle();
		SimpleActivity.show(
				parent,
				DisplayNameFragment.class.getName(), args, requestCode, 3, false, 1);
	}

	private void cancelEdit() {
		dismiss();
	}

	private void saveName() {
		String firstName = firstNameEdit.getText().toString().trim();
		String lastName = lastNameEdit.getText().toString().trim();

		// Trimmed fields are checked in order, and the first empty one gets focus and stops the
		// save. For example, first name "  " focuses the first-name field without checking the
		// last name.
		if (firstName.length() == 0) {
			firstNameEdit.requestFocus();
			return;
		}
		if (lastName.length() == 0) {
			lastNameEdit.requestFocus();
			return;
		}
		// Stays "" when nicknames are hidden, so the result always has KEY_DISPLAY_NAME, possibly
		// empty.
		String displayName = "";
		if (PTApp.getInstance().isShowNickName()) {
			displayName = displayNameEdit.getText().toString().trim();
			if (displayName.length() == 0) {
				displayNameEdit.requestFocus();
				return;
			}
		}
		// When nothing changed, the screen closes without a result. Example: with a profile of
		// Ann/Lee, input " Ann " and "Lee" trim to equal values and dismiss, unless nicknames are
		// shown and the display name differs from getUserName().
		PTUserProfile profile = PTApp.getInstance().getCurrentUserProfile();
		if (profile != null
				&& StringUtils.isSameString(profile.getFirstName(), firstName)
				&& StringUtils.isSameString(profile.getLastName(), lastName)) {
			if (!PTApp.getInstance().isShowNickName()) {
				dismiss();
				return;
			} else if (StringUtils.isSameString(profile.getUserName(), displayName)) {
				dismiss();
				return;
			}
		}
		// The cast requires the host activity to be a ZMActivity.
		KeyboardUtils.hideKeyboard((ZMActivity) getActivity());

		Intent intent = new Intent();
		intent.putExtra(KEY_FIRST_NAME, firstName);
		intent.putExtra(KEY_LAST_NAME, lastName);
		intent.putExtra(KEY_DISPLAY_NAME, displayName);
		finishFragment(Activity.RESULT_OK, intent);
		// On tablets the same three values also pass through onFragmentResult, on a copy of the
		// arguments bundle.
		if(DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
			Bundle bundle = new Bundle(getArguments());
			bundle.putString(KEY_FIRST_NAME, firstName);
			bundle.putString(KEY_LAST_NAME, lastName);
			bundle.putString(KEY_DISPLAY_NAME, displayName);
			onFragmentResult(bundle);
		}
	}

	/**
	 * Fills the fields from the profile. A null name leaves its field unchanged. An empty display
	 * name from getMyName is replaced by the "not set" label, but only while an activity is
	 * attached.
	 */
	private void loadProfile() {
		PTApp ptApp = PTApp.getInstance();
		String firstName = "";
		String lastName = "";

		PTUserProfile profile = ptApp.getCurrentUserProfile();
		if (profile != null) {
			firstName = profile.getFirstName();
			lastName = profile.getLastName();
		}

		if (firstName != null) {
			firstNameEdit.setText(firstName);
		}

		if (lastName != null) {
			lastNameEdit.setText(lastName);
		}

		String displayName = PTApp.getInstance().getMyName();
		if (StringUtils.isEmptyOrNull(displayName) && getActivity() != null) {
			displayName = getActivity().getString(R.string.zm_mm_lbl_not_set);
		}

		if (!StringUtils.isEmptyOrNull(displayName)) {
			displayNameEdit.setText(displayName);
		}

	}

	/**
	 * Used both for cancel and for a save with no changes: it hides the keyboard, then finishes
	 * with no result data.
	 */
	@Override
	public void dismiss() {
		KeyboardUtils.hideKeyboard((ZMActivity) getActivity());
		finishFragment(true);
	}

	@Override
	public void onClick(View v) {
		if(v == null) {
			return;
		}
		int id = v.getId();
		if (id == R.id.btnSave) {
			saveName();
		} else if (id == R.id.btnCancel || id == R.id.btnClose) {
			cancelEdit();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.zm_display_name, container, false);
		firstNameEdit = (EditText) view.findViewById(R.id.firstName);
		lastNameEdit = (EditText) view.findViewById(R.id.lastName);
		contactAdminText = (TextView) view.findViewById(R.id.contactAdmin);
		displayNameEdit = (EditText) view.findViewById(R.id.mDisplayName);
		saveButton = (Button) view.findViewById(R.id.btnSave);
		View btnCancel = view.findViewById(R.id.btnCancel);

		displayNamePanel = view.findViewById(R.id.displayNamePanel);
		hintPanel = view.findViewById(R.id.hintPanel);

		ImageView imgClearFirstName = (ImageView) view
				.findViewById(R.id.imgClearFirstName);
		ImageView imgClearLastName = (ImageView) view
				.findViewById(R.id.imgClearLastName);
		ImageView imgClearDisplayName = (ImageView) view
				.findViewById(R.id.imgClearDisplayName);

		saveButton.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		view.findViewById(R.id.btnClose).setOnClickListener(this);

		// Filled before the watchers are attached, so this first fill does not enable save; the
		// later fill in onResume does pass through afterTextChanged.
		loadProfile();
		firstNameEdit.addTextChangedListener(new ClearTextWatcher(imgClearFirstName, firstNameEdit));
		lastNameEdit.addTextChangedListener(new ClearTextWatcher(imgClearLastName, lastNameEdit));
		displayNameEdit.addTextChangedListener(new ClearTextWatcher(imgClearDisplayName, displayNameEdit));
		firstNameEdit.clearFocus();

		// Tablet styling: white title bar, primary text colour, and the close button shown in
		// place of cancel.
		if(DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
			view.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
			((TextView) view.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
			saveButton.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
			view.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
			btnCancel.setVisibility(View.GONE);
		}
		// Paired with removal in onDestroy; onPTAppEvent acts only while the fragment is resumed.
		PTUI.getInstance().addPTUIListener(this);
		return view;
	}

	/**
	 * Links one field to its clear icon and turns on the shared save button when the text changes.
	 */
	class ClearTextWatcher implements TextWatcher {
		private final View mClearButton;
		private final EditText mEditText;

		public ClearTextWatcher(View clearButton, EditText editText) {
			mClearButton = clearButton;
			mEditText = editText;
			// With a missing icon or field, no click or focus handlers are set, but the watcher
			// still turns on save once added.
			if (mClearButton == null || mEditText == null)
				return;

			mClearButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mEditText.setText("");
				}
			});
			// Replaces any focus listener the field already has; the clear icon shows only while
			// the field has focus.
			mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					mClearButton.setVisibility(hasFocus ? View.VISIBLE
							: View.INVISIBLE);

				}
			});
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Any change turns save on, including clearing through the icon; nothing here turns it
			// off again.
			if (saveButton != null) {
				saveButton.setEnabled(true);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PTUI.getInstance().removePTUIListener(this);
	}

	@Override
	public void onDataNetworkStatusChanged(boolean connected) {

	}

	@Override
	public void onPTAppEvent(int eventType, long result) {
		switch(eventType){
		// Only event type 9 is handled; others are ignored.
		case 9:
			if(isResumed() ) {
				loadProfile();
				updateVisibility();
			}
			break;
		}
	}

	@Override
	public void onPTAppCustomEvent(int eventType, long result) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume so the fields and panels match the current profile.
		loadProfile();
		updateVisibility();
	}

	@Override
	public void onFragmentResult(Bundle bundle) {
		OnFragmentResultListener.DefaultImpls.onFragmentResult(this,bundle);
	}
}
