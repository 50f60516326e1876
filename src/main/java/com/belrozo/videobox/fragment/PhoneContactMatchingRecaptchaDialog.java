/*
 * Shows a bottom-anchored, non-cancelable dialog where the user types a captcha code before a
 * phone number is registered for contact matching. showDialog packs the captcha paths, status
 * flag, hint message, number and country code into arguments, and onViewCreated reads them, binds
 * the views and sends clicks to onClick. Refresh asks the contacts helper for a new captcha and
 * shows a spinner until setCaptcha delivers the new files. Submit passes the trimmed input to
 * registerPhoneNumber, and showError toggles the error styling. A single MediaPlayer field holds
 * the audio playback; refresh, dismiss and each new play release it first.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.ABContactsHelper;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.SystemInfoHelper;
import com.belrozo.videobox.view.ZMGifView;

import java.util.Objects;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.videomeetings.R;

/**
 * 手机通讯录匹配 人机校验弹窗UI
 */
public class PhoneContactMatchingRecaptchaDialog extends DialogFragmentUtils implements View.OnClickListener, TextWatcher {
    public static final String TAG = "PhoneContactMatchingRecaptchaDialog";
    @Nullable
    private ImageButton audioButton, refreshButton;
    @Nullable
    private Button submitButton, cancelButton;
    @Nullable
    private ZMGifView gifView;
    @Nullable
    private EditText codeInput;
    @Nullable
    private ProgressBar loadingView;
    @Nullable
    private TextView errorView;
    @Nullable
    private TextView hintView;
    /**
     * Progress dialog opened after registerPhoneNumber returns 0; dismiss also closes it if it is
     * still showing.
     */
    @Nullable
    private WaitingDialog waitingDialog;
    /**
     * Argument keys written by showDialog and read in onViewCreated; the saved-state keys in
     * onSaveInstanceState are separate literal strings.
     */
    public static final String KEY_IMAGE = "image";
    public static final String KEY_AUDIO = "audio";
    public static final String KEY_LAST_STATUS = "last_status";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_COUNTRY_CODE = "countrycode";
    public static final String KEY_NUMBER = "number";

    /**
     * Paths of the current captcha image and audio files; setCaptcha replaces them, and with
     * lastStatus they are the only fields written to saved state.
     */
    private String imagePath = "", audioPath = "";
    private boolean lastStatus = false;
    /**
     * These three are re-read from the arguments on every view creation, because fragment
     * arguments survive recreation and nothing replaces them later.
     */
    private String message = "";
    private String countryCode = "";
    private String phoneNumber = "";
    /**
     * Player for the captcha audio, or null when nothing is playing; stopPlayAudio and the
     * completion listener both clear it after releasing.
     */
    @Nullable
    private MediaPlayer mediaPlayer = null;

    /**
     * The framework needs a public no-argument constructor to re-create the fragment, so all input
     * goes through arguments instead.
     */
    public PhoneContactMatchingRecaptchaDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_phone_matching_recaptcha_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored state takes priority for the captcha fields, so a captcha delivered through
        // setCaptcha after opening is not swapped back to the first one on rotation.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("captchaImagePath");
            audioPath = savedInstanceState.getString("captchaAudioPath");
            lastStatus = savedInstanceState.getBoolean("captchaLastStatus");
        }
        // Arguments supply the image, audio and status values only when there is no saved state,
        // so restored values are kept.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (savedInstanceState == null) {
                this.imagePath = bundle.getString(KEY_IMAGE);
                this.audioPath = bundle.getString(KEY_AUDIO);
                this.lastStatus = bundle.getBoolean(KEY_LAST_STATUS, false);
            }
            this.message = bundle.getString(KEY_MESSAGE);
            this.countryCode = bundle.getString(KEY_COUNTRY_CODE);
            this.phoneNumber = bundle.getString(KEY_NUMBER);
        }
        audioButton = view.findViewById(R.id.audio);
        refreshButton = view.findViewById(R.id.refresh);
        submitButton = view.findViewById(R.id.submit);
        cancelButton = view.findViewById(R.id.cancel);
        gifView = view.findViewById(R.id.recaptcha);
        codeInput = view.findViewById(R.id.input);
        loadingView = view.findViewById(R.id.loading);
        errorView = view.findViewById(R.id.errorMsg);
        hintView = view.findViewById(R.id.hint);
        audioButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        codeInput.addTextChangedListener(this);
        gifView.setGifResource(imagePath, null, null);
        hintView.setText(message);
        // Sets submit from the current text, which is empty on first open, so submit starts
        // disabled.
        updateSubmitEnabled();
        codeInput.requestFocus();
    }

    /**
     * The earlier player is released first, so at most one plays at a time. prepare() loads
     * audioPath synchronously; on any failure the new player is released and the field cleared, so
     * it never holds a broken player. When playback ends, the listener stops and releases that
     * player and nulls the field.
     */
    private void playAudio() {
        stopPlayAudio();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mpp) {
                try {
                    mpp.stop();
                    mpp.release();
                } catch (Exception e) {
                    ZMLog.e(TAG, e, "OnCompletionListener.onCompletion exception");
                }
                mediaPlayer = null;
            }
        });

        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            ZMLog.w(TAG, e, "can't open file");
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Requests a fresh captcha and swaps the refresh button for the spinner; setCaptcha swaps them
     * back when the new files arrive. Audio is stopped because its file belongs to the captcha
     * being replaced.
     */
    private void refreshCaptcha() {
        ABContactsHelper abContactsHelper = PTApp.getInstance().getABContactsHelper();
        if (abContactsHelper != null) {
            abContactsHelper.getCaptchaAudioAndImage();
        }
        if (refreshButton != null) {
            refreshButton.setVisibility(View.INVISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        stopPlayAudio();
    }

    /**
     * stop or release can throw when the player is in a state that does not allow it; the
     * exception is only logged and the field is still cleared.
     */
    private void stopPlayAudio() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                ZMLog.e(TAG, e, "stopPlayAudioMessage exception");
            }

            mediaPlayer = null;
        }
    }

    /**
     * Audio and the waiting dialog are closed before the fragment goes away, so neither outlives
     * this dialog.
     */
    @Override
    public void dismiss() {
        stopPlayAudio();
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        super.dismiss();
    }

    /**
     * Sends number, country code, device id and the trimmed captcha text in one call. Only a
     * return of 0 opens the waiting dialog; any other value, or a null helper, leaves this dialog
     * unchanged.
     */
    private void submitPhoneNumber() {
        ABContactsHelper abContactsHelper = PTApp.getInstance().getABContactsHelper();
        if (abContactsHelper == null) {
            return;
        }
        String deviceId = SystemInfoHelper.getDeviceId();
        String input = getInputText();
        int ret = abContactsHelper.registerPhoneNumber(phoneNumber, countryCode, deviceId, input);
        if (ret == 0) {
            waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
            waitingDialog.show(getFragmentManager(), WaitingDialog.class.getName());
        }
    }

    /**
     * Sizes the window once the dialog exists: half the screen width in landscape on a screen that
     * is not small, full width otherwise.
     */
    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        if (context != null) {
            updateWindowSize(!DeviceUtils.isPortraitMode(context) && !DeviceUtils.isSmallScreen(context));
        }
    }

    /**
     * Applies the same sizing rule again after rotation or a resize, so the width fits the new
     * orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZMLog.i(TAG, "onConfigurationChanged: ");
        Context context = getContext();
        if (context != null) {
            updateWindowSize(!DeviceUtils.isPortraitMode(context) && !DeviceUtils.isSmallScreen(context));
        }
    }

    /**
     * Anchors the window at bottom center with wrap-content height. When isTabMode is true the
     * width is screenWidth / 2, so 2400 px gives 1200 px; otherwise it is MATCH_PARENT.
     * requireNonNull throws when there is no dialog yet, and the catch logs that like any other
     * failure. ADJUST_RESIZE lets the window shrink when the keyboard opens, so the input stays in
     * view.
     */
    private void updateWindowSize(boolean isTabMode) {
        try {
            Dialog dialog = getDialog();
            final Dialog dialogPtr = Objects.requireNonNull(dialog);

            Window window = dialogPtr.getWindow();
            if (window == null) {
                return;
            }

            WindowManager.LayoutParams params = window.getAttributes();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            Context context = getContext();
            if (context != null) {
                int screenWidth = DeviceUtils.getDisplayWidth(context);
                int width = 0;
                if (isTabMode) {
                    width = screenWidth / 2;
                } else {
                    width = WindowManager.LayoutParams.MATCH_PARENT;
                }
                int height = WindowManager.LayoutParams.WRAP_CONTENT;

                params.height = height;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.width = width;
                window.setAttributes(params);
            }
        } catch (Exception e) {
            ZMLog.e(TAG, "onStart: e " + e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the bottom dialog style to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ZMBottomDialogStyle);
    }

    @Override
    public void onResume() {
        // With a screen reader on, the title is put before the edit hint, so the spoken hint names
        // the task; otherwise only the short edit hint is shown.
        if (AccessibilityUtils.isSpokenFeedbackOn(getContext())) {
            codeInput.setHint(getString(R.string.zm_text_recaptcha_title_172955) + "," + getString(R.string.zm_text_recaptcha_edit_hint_172955));
        } else {
            codeInput.setHint(R.string.zm_text_recaptcha_edit_hint_172955);
        }

        super.onResume();
    }

    /**
     * Returns early when shouldShow rejects the class-name tag, and that same name is the tag
     * passed to showNow. Because the dialog is non-cancelable, back presses and outside taps do
     * not close it; only cancel or an explicit dismiss does. showNow commits synchronously, so the
     * fragment is attached when this returns.
     */
    public static void showDialog(FragmentManager fragmentManager, String imagePath, String audioPath, boolean lastStatus, String message, String number, String countryCode) {
        if (!shouldShow(fragmentManager, PhoneContactMatchingRecaptchaDialog.class.getName(), null)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMAGE, imagePath);
        bundle.putString(KEY_AUDIO, audioPath);
        bundle.putBoolean(KEY_LAST_STATUS, lastStatus);
        bundle.putString(KEY_MESSAGE, message);
        bundle.putString(KEY_COUNTRY_CODE, countryCode);
        bundle.putString(KEY_NUMBER, number);
        PhoneContactMatchingRecaptchaDialog fragment = new PhoneContactMatchingRecaptchaDialog();
        fragment.setArguments(bundle);
        fragment.setCancelable(false);
        fragment.showNow(fragmentManager, PhoneContactMatchingRecaptchaDialog.class.getName());
    }

    /**
     * onViewCreated reads back these same literal keys, so a key must change in both places
     * together.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("captchaImagePath", this.imagePath);
        outState.putString("captchaAudioPath", this.audioPath);
        outState.putBoolean("captchaLastStatus", this.lastStatus);
    }

    /**
     * Handles the four buttons registered in onViewCreated, matched by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.audio) {
            playAudio();
        } else if (id == R.id.refresh) {
            refreshCaptcha();
        } else if (id == R.id.submit) {
            submitPhoneNumber();
        } else if (id == R.id.cancel) {
            cancelVerification();
        }
    }

    /**
     * Reports the challenge as cancelled by passing an empty answer and true, then dismisses,
     * which also stops audio and closes the waiting dialog.
     */
    private void cancelVerification() {
        PTApp.getInstance().confirmRecaptchaChallenge("", true);
        dismiss();
    }

    /**
     * Installs a newly fetched captcha: stores the paths so they are saved, redraws the image and
     * swaps the spinner back to the refresh button. Each view is null-checked, so before the view
     * exists only the fields change.
     */
    public void setCaptcha(String imagePath, String audioPath, boolean lastStatus, boolean showError) {
        this.imagePath = imagePath;
        this.audioPath = audioPath;
        this.lastStatus = lastStatus;
        if (gifView != null) {
            gifView.setGifResource(imagePath, null, null);
        }
        if (refreshButton != null) {
            refreshButton.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit, so submit tracks the text as it changes.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitEnabled();
    }

    private void updateSubmitEnabled() {
        if (submitButton != null) {
            submitButton.setEnabled(isInputValid());
        }
    }

    /**
     * Valid means non-empty after trimming: an input of three spaces trims to an empty string, so
     * submit stays disabled.
     */
    private boolean isInputValid() {
        return !StringUtils.isEmptyOrNull(getInputText());
    }

    private String getInputText() {
        return codeInput.getText().toString().trim();
    }

    /**
     * Shows or hides the error text and swaps the input background between the error and normal
     * drawables. With a screen reader on, the error text is announced. Without a context the
     * background is left as it is.
     */
    public void showError(boolean show) {
        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);

            if (AccessibilityUtils.isSpokenFeedbackOn(getActivity())) {
                AccessibilityUtils.announceForAccessibility(getActivity().getWindow().getDecorView(), errorView.getText().toString());
            }
        }
        if (codeInput != null) {
            Context context = getContext();
            if (context == null) return;
            if (show) {
                codeInput.setBackgroundDrawable(context.getDrawable(R.drawable.zm_textview_verify_code_error));
            } else {
                codeInput.setBackgroundDrawable(context.getDrawable(R.drawable.zm_textview_verify_code_normal));
            }
        }
    }
}
