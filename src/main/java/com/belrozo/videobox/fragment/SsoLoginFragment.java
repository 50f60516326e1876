/*
 * Shows an SSO sign-in screen over the activity content with two input modes: a company domain
 * prefix joined to the active workspace's postfix, or an email address. Continue either starts a
 * domain login on the current login model with an https URL, or starts an email login. When opened
 * to add a vanity URL, it instead asks PTApp to check the URL and waits for onCheckyVanityUrl
 * before adding it, switching to it and logging in. uiMode and isAddVanityUrl are shared by the
 * click, back and text handlers and survive recreation through onSaveInstanceState. The
 * vanity-check listener is registered in initViews and removed in onDestroyView.
 */
package com.belrozo.videobox.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.login.LoginAlertUtil;
import com.belrozo.videobox.login.SsoWorkspaceFragment;
import com.belrozo.videobox.login.model.DomainLoginModel;
import com.belrozo.videobox.login.model.LoginModelInterface;
import com.belrozo.videobox.login.model.LoginModelManager;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.NetworkUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LoginModeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.utils.WaitingDialogUtil;
import us.zoom.uicommon.widget.ZMToast;
import us.zoom.videomeetings.R;

public class SsoLoginFragment extends ZMFragment
		implements View.OnClickListener, PTUI.ICheckVanityUrlListener{
	/**
	 * Used as the transaction tag in showFragment and as the lookup key in dismiss, so both rely
	 * on this one value.
	 */
	public static final String TAG = "MMSSOLoginFragment";
	private static final String ARG_UI_MODE = "uiMode";
	private static final String ARG_IS_ADD_VANITY_URL = "isAddVanityURL";
	private static final int UI_MODE_DOMAIN = 1;
	private static final int UI_MODE_EMAIL = 2;
	@Nullable
	private View layoutInputDomain;
	@Nullable
	private View viewLineDomainError;
	@Nullable
	private View viewLineDomainNormal;
	@Nullable
	private View viewHintDomainNormal;
	@Nullable
	private View layoutInputEmail;
	@Nullable
	private View viewHintEmailNormal;
	@Nullable
	private View llSsoDomain;
	@Nullable
	private View btnBack;
	@Nullable
	private View imgDownArrow;
	@Nullable
	private EditText edtDomain;
	@Nullable
	private EditText edtEmail;
	@Nullable
	private TextView txtHintEmailError;
	@Nullable
	private TextView txtHintDomainError;
	@Nullable
	private TextView txtSsoDomain;
	@Nullable
	private TextView txtTitle;
	@Nullable
	private Button btnContinue;
	@Nullable
	private Button btnUnknownCompanyDomain;
	/**
	 * Starts in domain mode. At runtime only onClickUnknownCompanyDomain and handleBack change it,
	 * and restoreState reloads it after recreation.
	 */
	private int uiMode = UI_MODE_DOMAIN;
	private boolean isAddVanityUrl = false;
	@Nullable
	private String vanityUrl;
	/**
	 * The keyboard action on either field hides the keyboard and takes the same path as the
	 * Continue button; returning true consumes the event.
	 */
	private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			KeyboardUtils.hideSoftKeyboard(getActivity(), v);
			onClickBtnContinue();
			return true;
		}
	};

	/**
	 * Runs after restoreState, so the flag read from the arguments replaces any saved value when
	 * both exist.
	 */
	@Nullable
	private View initViews(@NonNull View view) {
		Bundle args = getArguments();
		if (args != null) {
			isAddVanityUrl = args.getBoolean(ARG_IS_ADD_VANITY_URL, false);
		}

		txtTitle = view.findViewById(R.id.txtTitle);
		layoutInputDomain = view.findViewById(R.id.layoutInputDomain);
		viewLineDomainError = view.findViewById(R.id.viewLineDomainError);
		viewLineDomainNormal = view.findViewById(R.id.viewLineDomainNormal);
		txtHintDomainError = view.findViewById(R.id.viewHintDomainError);
		viewHintDomainNormal = view.findViewById(R.id.viewHintDomainNormal);
		layoutInputEmail = view.findViewById(R.id.layoutInputEmail);
		txtHintEmailError = view.findViewById(R.id.viewHintEmailError);
		viewHintEmailNormal = view.findViewById(R.id.viewHintEmailNormal);
		btnUnknownCompanyDomain = view.findViewById(R.id.btnUnknowCompanyDomain);
		llSsoDomain = view.findViewById(R.id.llSsoDomain);
		edtDomain = view.findViewById(R.id.edtDomail);
		edtEmail = view.findViewById(R.id.edtEmail);
		btnContinue = view.findViewById(R.id.btnContinue);
		txtSsoDomain = view.findViewById(R.id.txtSsoDomain);
		btnBack = view.findViewById(R.id.btnBack);
		imgDownArrow = view.findViewById(R.id.imgDownArrow);
		txtTitle.setText(isAddVanityUrl ? R.string.zm_domains_add_url_200642 : R.string.zm_sso_signin_title_216537);
		imgDownArrow.setVisibility(View.VISIBLE);
		// The arrow is shown only when workspace switching is enabled, the same flag
		// onClickSsoDomain checks before opening the picker.
		imgDownArrow.setVisibility(PTApp.getInstance().enableWorkspaceSwitch(false) ? View.VISIBLE : View.GONE);
		llSsoDomain.setOnClickListener(this);

		// Must run after the lookups above, because refreshDomainInput returns early while
		// edtDomain, txtSsoDomain or btnContinue is still null.
		refreshDomainInput();
		btnUnknownCompanyDomain.setOnClickListener(this);
		btnContinue.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		edtDomain.setOnEditorActionListener(onEditorActionListener);
		edtEmail.setOnEditorActionListener(onEditorActionListener);
		edtDomain.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit clears the domain error display set by showErrorState. Continue is then
				// re-enabled for any non-empty text, whitespace included.
				updateDomainState(true);
				if (uiMode == UI_MODE_DOMAIN) {
					btnContinue.setEnabled(s.length() > 0);
				}
			}
		});
		edtEmail.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Passing true hides the email error, so the ret value 0 is never read.
				updateEmailState(true, 0);
				if (uiMode == UI_MODE_EMAIL) {
					btnContinue.setEnabled(StringUtils.isValidEmail(s.toString()));
				}
			}
		});
		// A restored email mode is re-applied to the freshly inflated views; domain mode needs no
		// change here.
		if (uiMode == UI_MODE_EMAIL) {
			btnUnknownCompanyDomain.setText(R.string.zm_sso_signin_email_hint_216537);
			layoutInputDomain.setVisibility(View.GONE);
			layoutInputEmail.setVisibility(View.VISIBLE);
			btnContinue.setEnabled(StringUtils.isValidEmail(edtEmail.getText().toString()));
		}
		// Paired with removeCheckVanityUrlListener in onDestroyView, so the listener lives exactly
		// as long as this view.
		PTUI.getInstance().addCheckVanityUrlListener(this);
		return view;
	}

	private void restoreState(@NonNull Bundle savedInstanceState) {
		uiMode = savedInstanceState.getInt(ARG_UI_MODE);
		isAddVanityUrl = savedInstanceState.getBoolean(ARG_IS_ADD_VANITY_URL);
	}

	/**
	 * Adds the fragment on top of android.R.id.content rather than replacing it, so the screen
	 * beneath stays in place. A null manager does nothing.
	 */
	public static void showFragment(FragmentManager fragmentManager, boolean isAddVanityUrl) {
		if (fragmentManager == null) {
			return;
		}
		Fragment inviteFrag = new SsoLoginFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(ARG_IS_ADD_VANITY_URL, isAddVanityUrl);
		inviteFrag.setArguments(bundle);
		fragmentManager.beginTransaction().add(android.R.id.content, inviteFrag, TAG).commit();
	}

	/**
	 * With isEmailValid false, ret 2014 selects the no-match-domain text and any other code, such
	 * as 0, selects the network-error text. With true, ret is ignored.
	 */
	private void updateEmailState(boolean isEmailValid, int ret) {
		txtHintEmailError.setVisibility(isEmailValid ? View.GONE : View.VISIBLE);
		viewHintEmailNormal.setVisibility(isEmailValid ? View.VISIBLE : View.GONE);
		if (!isEmailValid) {
			if (ret == 2014) {
				txtHintEmailError.setText(R.string.zm_mm_lbl_no_match_domain);
			} else {
				txtHintEmailError.setText(R.string.zm_mm_lbl_net_error_try_again);
			}
		}
	}

	/**
	 * Switches between the error line and hint pair and the normal line and hint pair.
	 */
	private void updateDomainState(boolean isDomainValid) {
		viewLineDomainError.setVisibility(isDomainValid ? View.GONE : View.VISIBLE);
		txtHintDomainError.setVisibility(isDomainValid ? View.GONE : View.VISIBLE);
		viewLineDomainNormal.setVisibility(isDomainValid ? View.VISIBLE : View.GONE);
		viewHintDomainNormal.setVisibility(isDomainValid ? View.VISIBLE : View.GONE);
	}

	private void onClickBtnContinue() {
		// When offline, it shows an alert and stops, but only if the host is a ZMActivity; any
		// other host is reported instead.
		if (!NetworkUtil.isNetworkAvailable(VideoBoxApplication.getInstance())) {
			String title = getResources().getString(R.string.zm_alert_network_disconnected);
			if (getActivity() == null) {
				return;
			}
			if (!(getActivity() instanceof ZMActivity)) {
				ErrorReporter.report(new ClassCastException("MMSSOLoginFragment-> onBtnContinueClick: " + getActivity()));
				return;
			}
			ZMActivity activity = (ZMActivity) getActivity();
			if (activity != null) {
				LoginAlertUtil.showAlert(activity, title);
			}
			return;
		}

		KeyboardUtils.hideSoftKeyboard(getActivity(), edtDomain);

		if (uiMode == UI_MODE_DOMAIN) {
			String strDomain = edtDomain.getText().toString().trim().toLowerCase();
			String strPostfix = txtSsoDomain.getText().toString().trim().toLowerCase();
			if (isAddVanityUrl) {
				vanityUrl = strDomain + strPostfix;
				WaitingDialogUtil.showWaitingDialog(getFragmentManager(), R.string.zm_msg_connecting, "MMSSOLoginFragmentwaiting");
				PTApp.getInstance().checkVanityUrl(vanityUrl);
			} else {
				String strUrl = "https://" + strDomain + strPostfix;
				LoginModelInterface model = LoginModelManager.getInstance().getCurrentModel();
				if (model != null) {
					((DomainLoginModel) model).startLogin(strUrl);
				}
			}
		} else if (uiMode == UI_MODE_EMAIL) {
			String email = edtEmail.getText().toString();
			// Checked again because the editor action reaches this method even while Continue is
			// disabled.
			if (StringUtils.isValidEmail(email)) {
				LoginModelInterface model = LoginModelManager.getInstance().getCurrentModel();
				if (model != null) {
					model.startLoginByEmail(email);
				}
			}
		}
	}

	private void onClickSsoDomain() {
		if (getActivity() == null) {
			return;
		}
		if (!(getActivity() instanceof ZMActivity)) {
			ErrorReporter.report(new ClassCastException("MMSSOLoginFragment-> onBtnSsoDomain: " + getActivity()));
			return;
		}
		ZMActivity activity = (ZMActivity) getActivity();

		boolean enable = PTApp.getInstance().enableWorkspaceSwitch(false);
		if (!enable) {
			return;
		}
		SsoWorkspaceFragment.show(activity.getSupportFragmentManager(), false);
	}

	/**
	 * Toggles between the domain input and the email input.
	 */
	private void onClickUnknownCompanyDomain() {
		// While the domain is locked, the button does nothing and the current mode stays.
		if (LoginModeUtils.isDomainLocked()) {
			return;
		}

		if (uiMode == UI_MODE_DOMAIN) {
			uiMode = UI_MODE_EMAIL;
			btnUnknownCompanyDomain.setText(R.string.zm_sso_signin_email_hint_216537);
			layoutInputDomain.setVisibility(View.GONE);
			layoutInputEmail.setVisibility(View.VISIBLE);
			edtEmail.requestFocus();
			KeyboardUtils.showSoftKeyboard(getActivity(), edtEmail);
			// Email mode enables Continue only for a valid address; domain mode needs only
			// non-blank trimmed text.
			btnContinue.setEnabled(StringUtils.isValidEmail(edtEmail.getText().toString()));
		} else {
			uiMode = UI_MODE_DOMAIN;
			btnUnknownCompanyDomain.setText(R.string.zm_msg_unknow_company_domain);
			layoutInputDomain.setVisibility(View.VISIBLE);
			layoutInputEmail.setVisibility(View.GONE);
			edtDomain.requestFocus();
			KeyboardUtils.showSoftKeyboard(getActivity(), edtDomain);
			btnContinue.setEnabled(edtDomain.getText().toString().trim().length() > 0);
		}
	}

	/**
	 * Removes the fragment by TAG with commitAllowingStateLoss, so it can run after state is
	 * saved. It then passes true to setAxForLoginView, undoing the false passed in onCreateView. A
	 * host other than LoginActivity is left untouched.
	 */
	public void dismiss() {
		FragmentActivity activity = getActivity();
		if (activity instanceof LoginActivity) {
			LoginActivity loginActivity = (LoginActivity) activity;
			FragmentManager fm = loginActivity.getSupportFragmentManager();
			Fragment insidePrsenceFrag = fm.findFragmentByTag(TAG);
			if (insidePrsenceFrag != null) {
				fm.beginTransaction().remove(insidePrsenceFrag).commitAllowingStateLoss();
			}
			loginActivity.setAxForLoginView(true);
		}
	}

	/**
	 * Marks the input of the current mode as invalid and disables Continue. The next edit in that
	 * field clears the error and recomputes Continue.
	 */
	public void showErrorState(int ret) {
		if (uiMode == UI_MODE_DOMAIN) {
			updateDomainState(false);
		} else {
			updateEmailState(false, ret);
		}
		btnContinue.setEnabled(false);
	}

	/**
	 * Applies the same trim and lowercase as onClickBtnContinue, without the postfix.
	 */
	public String getDomain() {
		return edtDomain.getText().toString().trim().toLowerCase();
	}

	public void refreshDomainInput() {
		if (edtDomain == null || txtSsoDomain == null || btnContinue == null) {
			return;
		}
		// Both fields are enabled first, so when no workspace is active they stay enabled and keep
		// their current text.
		edtDomain.setEnabled(true);
		txtSsoDomain.setEnabled(true);
		PTAppProtos.ZoomWorkSpace ws = PTApp.getInstance().getActiveZoomWorkspace();
		if (ws == null) {
			return;
		}
		edtDomain.setText(StringUtils.safeString(ws.getPrefix()));
		// A locked domain disables only the prefix field; the postfix view stays enabled.
		if (LoginModeUtils.isDomainLocked()) {
			edtDomain.setEnabled(false);
		} else {
			edtDomain.setEnabled(true);
		}
		txtSsoDomain.setText(ws.getPostfix());
		// Setting the text also fires the domain text watcher once it is attached, but Continue is
		// recomputed here on the trimmed value.
		btnContinue.setEnabled(edtDomain.getText().toString().trim().length() > 0);

	}

	public void handleBack() {
		// This returns after onBackPressed, so the mode handling below does not run.
		if (LoginModeUtils.shouldExitOnBack()) {
			Activity activity = getActivity();
			if (activity != null) {
				activity.onBackPressed();
			}
			return;
		}
		// Reached from the back button. Domain mode closes the fragment, and email mode returns to
		// domain mode just as the toggle does.
		if (uiMode == UI_MODE_DOMAIN) {
			/**
			 * dismiss itself
			 */
			if (getActivity() == null) {
				return;
			}
			if (!(getActivity() instanceof ZMActivity)) {
				ErrorReporter.report(new ClassCastException("MMSSOLoginFragment-> onBackPressed: " + getActivity()));
				return;
			}
			ZMActivity activity = (ZMActivity) getActivity();
			// Closes only while the activity reports itself active.
			if (activity.isActive()) {
				dismiss();
			}
		} else if (uiMode == UI_MODE_EMAIL) {
			uiMode = UI_MODE_DOMAIN;
			btnUnknownCompanyDomain.setText(R.string.zm_msg_unknow_company_domain);
			layoutInputDomain.setVisibility(View.VISIBLE);
			layoutInputEmail.setVisibility(View.GONE);
			edtDomain.requestFocus();
			KeyboardUtils.showSoftKeyboard(getActivity(), edtDomain);
			btnContinue.setEnabled(edtDomain.getText().toString().trim().length() > 0);
		}
	}

	@Override
	public void onCheckyVanityUrl(boolean bIsOK, int ret) {
		WaitingDialogUtil.dismissWaitingDialog(getFragmentManager(), "MMSSOLoginFragmentwaiting");
		if (bIsOK) {
			PTApp.getInstance().addVanityUrl(vanityUrl);
			PTApp.getInstance().switchZoomWorkspace(vanityUrl);
			FragmentActivity activity = getActivity();
			if (activity instanceof LoginActivity) {
				LoginActivity loginActivity = (LoginActivity) activity;
				loginActivity.refreshDomain();
			}
			LoginModelInterface model = LoginModelManager.getInstance().getCurrentModel();
			if (model != null) {
				((DomainLoginModel) model).startLogin("https://" + vanityUrl);
			}
		} else {
			ZMToast.show(getActivity(), R.string.zm_sso_vanity_url_invalid_216537, 0);
		}
	}

	@Override
	public void onClick(@Nullable View v) {
		if (v == null) {
			return;
		}
		int id = v.getId();
		if (id == R.id.btnUnknowCompanyDomain) {
			onClickUnknownCompanyDomain();
		} else if (id == R.id.btnContinue) {
			onClickBtnContinue();
		} else if (id == R.id.llSsoDomain) {
			onClickSsoDomain();
		} else if (id == R.id.btnBack) {
			handleBack();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Restoring before initViews ensures uiMode is already set when initViews decides whether
		// to show the email layout.
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		}
		View root = inflater.inflate(R.layout.zm_mm_login_sso, container, false);
		// The touch listener below keeps touches from reaching the screen underneath while this
		// fragment overlays it.
		root.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//do nothing, this should prevent touch through.
				return true;
			}
		});
		FragmentActivity activity = getActivity();
		if (activity instanceof LoginActivity) {
			LoginActivity loginActivity = (LoginActivity) activity;
			// Passes false while this screen is shown; dismiss passes true when it is removed.
			loginActivity.setAxForLoginView(false);
		}
		return initViews(root);
	}

	@Override
	public void onDestroyView() {
		PTUI.getInstance().removeCheckVanityUrlListener(this);
		// Also closes the waiting dialog, so it does not outlive the view when no vanity result
		// has arrived.
		WaitingDialogUtil.dismissWaitingDialog(getFragmentManager(), "MMSSOLoginFragmentwaiting");
		super.onDestroyView();
	}

	/**
	 * Saves the mode and the vanity flag so restoreState can bring back the same input layout
	 * after recreation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(ARG_UI_MODE, uiMode);
		outState.putBoolean(ARG_IS_ADD_VANITY_URL, isAddVanityUrl);
	}

	/**
	 * Another name for dismiss.
	 */
	public void close() {
		dismiss();
	}

	/**
	 * Updates only the postfix and leaves the typed prefix alone. It does nothing without an
	 * active workspace or before the view exists.
	 */
	public void refreshDomainPostfix() {
		PTAppProtos.ZoomWorkSpace workSpace = PTApp.getInstance().getActiveZoomWorkspace();
		if (workSpace == null) {
			return;
		}
		if (txtSsoDomain != null) {
			txtSsoDomain.setText(workSpace.getPostfix());
		}
	}
}
