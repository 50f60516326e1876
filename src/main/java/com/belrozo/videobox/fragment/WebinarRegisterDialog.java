/*
 * Bottom-style dialog that collects a screen name and an email before calling
 * `MeetingUtils.register`. The fields are prefilled from the fragment arguments. A text watcher
 * enables Continue only while the trimmed name is non-empty and the email is valid. Continue or
 * the keyboard GO action runs `submit`, which dismisses the dialog and registers with the values
 * and `false`. The close button cancels the dialog, and `onCancel` registers with nulls and
 * `true`. A question panel swaps the form for a legal notice whose links open through
 * `LinkDialogUtils`.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.libtools.utils.LinkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LinkDialogUtils;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;

public class WebinarRegisterDialog extends DialogFragmentUtils
        implements TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {
    /**
     * One tag serves both the `shouldShow` check and `show`, so the check and the added fragment
     * refer to the same entry.
     */
    public static final String WEBINAR_REGISTER_TAG = "WebinarRegisterDialog";

    @Nullable
    private EditText screenNameEdit = null;

    @Nullable
    private EditText emailEdit = null;

    @Nullable
    private View closeButton;

    @Nullable
    private Button continueButton = null;

    @Nullable
    private View registerInfoPanel;

    @Nullable
    private View legalNoticePanelView;

    @Nullable
    private ZmLegelNoticeQuestionPanel legalNoticePanel;

    @Nullable
    private View backButton;

    @Nullable
    private View legalNoticeTitle;

    @Nullable
    private TextView legalNoticeText;

    /**
     * Argument keys written by `show` and read back in `onCreateView`.
     */
    private static final String SCREEN_NAME_KEY = "screenName";
    private static final String EMAIL_KEY = "email";

    public WebinarRegisterDialog() {
        // With cancel disabled, back press and outside touches do not cancel the dialog, so
        // `onCancel` is reached through the close button's explicit `dialog.cancel()`.
        setCancelable(false);
    }

    public static void show(FragmentManager fragmentManager, String screenName, String email) {
        WebinarRegisterDialog dialog = new WebinarRegisterDialog();
        Bundle bundle = new Bundle();
        bundle.putString(SCREEN_NAME_KEY, screenName);
        bundle.putString(EMAIL_KEY, email);
        // The bundle is built before this check because `shouldShow` receives it; when it returns
        // false the new instance is dropped without being shown.
        if (!DialogFragmentUtils.shouldShow(fragmentManager, WEBINAR_REGISTER_TAG, bundle)) {
            return;
        }
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, WEBINAR_REGISTER_TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in `onCreate`, before the dialog is built, so the bottom dialog style takes
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ZMBottomDialogStyle);
    }

    /**
     * Both fields are trimmed first, so a screen name of only spaces counts as empty and disables
     * Continue.
     */
    private boolean isInputValid() {
        if (emailEdit == null || screenNameEdit == null) {
            return false;
        }

        String email = emailEdit.getText().toString().trim();
        String screenName = screenNameEdit.getText().toString().trim();
        return (!StringUtils.isEmpty(screenName))
                && (StringUtils.isValidEmail(email));
    }

    /**
     * Reached from Continue after isInputValid, and from the keyboard GO action, which skips it.
     * Here emptiness and the email format are checked, and focus moves to the first failing field.
     */
    private void submit() {
        // The keyboard is hidden before validation, so it also closes when focus is only moved to
        // a failing field.
        KeyboardUtils.hideKeyboard(getActivity(), continueButton);

        if (emailEdit == null || screenNameEdit == null) {
            return;
        }

        String email = emailEdit.getText().toString().trim();
        String screenName = screenNameEdit.getText().toString().trim();
        // Checks run in field order: an empty name together with a bad email moves focus to the
        // name field only.
        if (screenName.length() == 0) {
            screenNameEdit.requestFocus();
            return;
        }
        if (email.length() == 0) {
            emailEdit.requestFocus();
            return;
        }
        if (!StringUtils.isValidEmail(email)) {
            emailEdit.requestFocus();
            return;
        }

        // Dismissing with state loss allowed still works after the activity saved its state;
        // registration then runs only while the fragment has an activity.
        dismissAllowingStateLoss();

        if (getActivity() != null) {
            MeetingUtils.register(screenName, email, false);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        KeyboardUtils.hideKeyboard(getActivity(), continueButton);
        if (getActivity() != null) {
            // Unlike `submit`, this passes no name or email and `true` as the third argument.
            MeetingUtils.register(null, null, true);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zm_webinar_register, container, false);
        screenNameEdit = (EditText) v.findViewById(R.id.edtScreenName);
        emailEdit = (EditText) v.findViewById(R.id.edtEmail);
        if (emailEdit != null) {
            // GO on the email keyboard is routed to `onEditorAction`, and both fields share this
            // fragment as text watcher to keep Continue's state current.
            emailEdit.setImeOptions(EditorInfo.IME_ACTION_GO);
            emailEdit.setOnEditorActionListener(this);
            emailEdit.addTextChangedListener(this);
        }
        if (screenNameEdit != null) {
            screenNameEdit.addTextChangedListener(this);
        }
        String screenName = null;
        String email = null;
        final Bundle arguments = getArguments();
        if (arguments != null) {
            screenName = arguments.getString(SCREEN_NAME_KEY);
            email = arguments.getString(EMAIL_KEY);
        }
        // Prefill happens only on first creation, so text typed before a recreation is not
        // overwritten by the original arguments.
        if (savedInstanceState == null) {
            if (screenName != null && screenNameEdit != null) {
                screenNameEdit.setText(screenName);
            }
            if (email != null && emailEdit != null) {
                emailEdit.setText(email);
            }
        }
        closeButton = v.findViewById(R.id.btnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        backButton = v.findViewById(R.id.btnBack);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        continueButton = (Button) v.findViewById(R.id.btnContinue);
        if (continueButton != null) {
            continueButton.setOnClickListener(this);
        }

        legalNoticePanelView = v.findViewById(R.id.panelLegelNotice);
        registerInfoPanel = v.findViewById(R.id.panelRegisterInfo);

        legalNoticeTitle = v.findViewById(R.id.txtLegalNoticeTitle);


        if (legalNoticeTitle != null) {
            legalNoticeTitle.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ZMLog.d(WEBINAR_REGISTER_TAG, "onLayoutChange() called with: v = [" + v + "], left = [" + left + "], top = [" + top + "], right = [" + right + "], bottom = [" + bottom + "], oldLeft = [" + oldLeft + "], oldTop = [" + oldTop + "], oldRight = [" + oldRight + "], oldBottom = [" + oldBottom + "]");
                    // Only vertical moves or resizes pass, for example the title being laid out
                    // when the notice panel appears; a purely horizontal change is ignored.
                    if (top == oldTop && bottom == oldBottom) {
                        return;
                    }
                    if (legalNoticeTitle != null && AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                        AccessibilityUtils.sendAccessibilityFocus(legalNoticeTitle);
                    }
                }
            });
        }

        legalNoticePanel = v.findViewById(R.id.panelLegelNoticeQuesion);
        if (legalNoticePanel != null) {
            legalNoticePanel.setQuestion(R.string.zm_msg_need_register_legal_question_267766);
            legalNoticePanel.setOnClickListener(this);
        }


        legalNoticeText = v.findViewById(R.id.txtLegalNotice);
        if (legalNoticeText != null) {
            IDefaultConfContext defaultConfContext = ConfInstManager.getInstance().getConfContext();
            // Links default to empty strings when there is no conference context, so the format
            // string still gets its three arguments.
            String ownerLink = "";
            String termLink = "";
            String PrivacyLink = "";
            if (defaultConfContext != null) {
                ownerLink = defaultConfContext.getRegisterAccountOwnerLink();
                termLink = defaultConfContext.getRegisterTermsLink();
                PrivacyLink = defaultConfContext.getRegisterPrivacyPolicyLink();
            }
            String legalNotice = getString(R.string.zm_msg_need_register_legal_notice_2_267766,
                    ownerLink,
                    termLink,
                    PrivacyLink);

            // Enable link click handling in TextView
            legalNoticeText.setMovementMethod(LinkMovementMethod.getInstance());

            legalNoticeText.setText(
                    LinkUtils.linkify(
                            getContext(),
                            legalNotice,
                            new LinkUtils.OnLinkClickListener() {
                                @Override
                                public void onLinkClick(View view, String title, String url) {
                                    // Hides the keyboard for whatever view holds focus in the
                                    // dialog before the link dialog opens over this fragment.
                                    Dialog dialog = getDialog();

                                    if (dialog != null) {
                                        KeyboardUtils.hideKeyboard(getActivity(), dialog.getCurrentFocus());
                                    }
                                    LinkDialogUtils.openLinkDialog(WebinarRegisterDialog.this, title, url);
                                }
                            },
                            R.color.zm_v2_txt_action,
                            true));
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored fields, so a view not found in the
        // layout (null) never matches a real click source.
        if (v == closeButton) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.cancel();
            }
        } else if (v == legalNoticePanel) {
            // The notice panel is shown and the form made INVISIBLE, which keeps its layout space;
            // the back button reverses both and returns accessibility focus to the question panel.
            if (legalNoticePanelView != null) {
                legalNoticePanelView.setVisibility(View.VISIBLE);
            }

            if (legalNoticeTitle != null
                    && AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                AccessibilityUtils.sendAccessibilityFocus(legalNoticeTitle);
            }

            if (registerInfoPanel != null) {
                registerInfoPanel.setVisibility(View.INVISIBLE);
            }
        } else if (v == backButton) {
            if (legalNoticePanelView != null) {
                legalNoticePanelView.setVisibility(View.INVISIBLE);
            }
            if (registerInfoPanel != null) {
                registerInfoPanel.setVisibility(View.VISIBLE);
            }

            if (legalNoticePanel != null
                    && AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                AccessibilityUtils.sendAccessibilityFocus(legalNoticePanel);
            }
        } else if (v == continueButton) {
            // Continue re-checks validity even though the watcher disables it for invalid input;
            // `submit` then repeats the detailed checks.
            if (!isInputValid()) {
                return;
            }
            submit();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            submit();
            // GO is consumed here; other actions return false so default editor handling
            // continues.
            return true;
        }
        return false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in either field.
        updateContinueButton();
    }

    private void updateContinueButton() {
        if (continueButton != null) {
            continueButton.setEnabled(isInputValid());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // `continueButton` is assigned after the prefill in `onCreateView`, so watcher calls
        // during that `setText` find it null; this call sets the button's first enabled state.
        updateContinueButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        if (context != null) {
            // Width is limited only when the device is neither a phone nor a tablet.
            boolean needLimitWidth = !DeviceUtils.isPhone(context) && !DeviceUtils.isTablet(context);
            DeviceUtils.applyDialogWidth(getDialog(), needLimitWidth);
        }
    }

}
