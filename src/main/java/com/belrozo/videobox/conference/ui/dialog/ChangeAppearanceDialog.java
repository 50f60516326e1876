/*
 * Lets the user edit a name tag's name, description and pronouns, then sends them to the default
 * conference instance as a session branding appearance config. onResume replaces the OK button's
 * handler and fills the fields from the user's current name tag on the first resume that finds the
 * user. The text watcher keeps the OK button enabled only while the name is non-empty. Saving
 * hides the keyboard, closes the dialog and builds the config from the trimmed text plus the
 * template and user id in the arguments. finishWithResult and setWaiting manage a waiting dialog
 * and a result prompt for subclasses.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.videomeetings.R;

/**
 * Nametag change Dialog
 */
public abstract class ChangeAppearanceDialog extends DialogFragmentUtils implements TextWatcher, TextView.OnEditorActionListener {

    protected static final int TYPE_DEFAULT = 1;
    protected static final String KEY_TYPE = "type";
    /**
     * The user id argument is read as a long defaulting to 0, and the template id as a string
     * defaulting to empty.
     */
    protected static final String KEY_USER_ID = "userId";
    protected static final String KEY_TEMPLATE_ID = "templateid";

    private EditText nameEdit = null;
    private EditText descEdit = null;
    private EditText pronounsEdit = null;

    /**
     * Null until onResume fetches the positive button, so updateOkButton does nothing before then.
     */
    private Button okButton = null;

    /**
     * Set only once the user is found and the fields are filled, so a resume that finds no user
     * tries again next time.
     */
    private boolean fieldsFilled = false;

    public ChangeAppearanceDialog() {
    }

    /**
     * Returns the current dialog operation result
     *
     * @param success true：success；false：fail
     */
    protected void finishWithResult(boolean success) {
        // The waiting dialog is removed before this dialog closes, and the result prompt is shown
        // only if an activity is still attached.
        setWaiting(false);
        dismiss();
        if (getActivity() == null) {
            return;
        }
        ConfActivityHelper.showChangeAppearanceResult(getActivity().getSupportFragmentManager(), success);
    }

    /**
     * The waiting dialog is tagged with its class name, so a later call with false finds and
     * dismisses the one shown by a call with true.
     */
    private void setWaiting(boolean waiting) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        if (waiting) {
            WaitingDialog.newInstance(R.string.zm_msg_waiting)
                    .show(getFragmentManager(), WaitingDialog.class.getName());
        } else {
            WaitingDialog dialog = (WaitingDialog) fragmentManager.findFragmentByTag(WaitingDialog.class.getName());
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private boolean isNameFilled() {
        // Checks the raw, untrimmed text; saveAppearance trims it afterwards.
        return !StringUtils.isEmptyOrNull(nameEdit.getText().toString());
    }

    private void saveAppearance() {
        KeyboardUtils.hideSoftKeyboard(getActivity(), okButton);
        String cnName = nameEdit.getText().toString().trim();
        String desc = descEdit.getText().toString().trim();
        String pns = pronounsEdit.getText().toString().trim();
        // The dialog closes before the arguments and user are checked, so it closes even when
        // nothing is sent.
        dismissAllowingStateLoss();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String tid = bundle.getString(KEY_TEMPLATE_ID, "");
        long userId = bundle.getLong(KEY_USER_ID, 0);

        IDefaultConfInst confInst = ConfInstManager.getInstance().getDefaultConfInst();
        CmmUser user = ConfInstManager.getInstance().getUserList().getUserById(userId);
        // Without a user GUID the config has no user to attach to, so nothing is sent.
        if (user == null || StringUtils.isEmptyOrNull(user.getUserGUID())) {
            ZMLog.e("ChangePlistAppearanceDialog", "onClickBtnOK -> CmmUser or UserGUID is null ");
            return;
        }
        CmmSessionBrandingAppearanceConfig config = new CmmSessionBrandingAppearanceConfig();
        config.setUserGuid(user.getUserGUID());
        config.setValidFields(2);
        config.setNametagId(tid);
        config.setName(cnName);
        config.setDesc(desc);
        config.setPronouns(pns);
        confInst.setSessionBrandingAppearance(config);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zm_change_plist_appearance, null, false);
        nameEdit = (EditText) view.findViewById(R.id.editName);
        descEdit = (EditText) view.findViewById(R.id.editDescription);
        pronounsEdit = (EditText) view.findViewById(R.id.editPronouns);

        nameEdit.addTextChangedListener(this);
        descEdit.addTextChangedListener(this);
        pronounsEdit.addTextChangedListener(this);

        Dialog dlg = new ZMAlertDialog.Builder(getActivity())
                .setView(view)
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        // Touches outside the dialog do not cancel it, so a stray tap cannot discard typed text.
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the keyboard however the dialog closes: Cancel, OK or the Go action.
        if (getActivity() instanceof ZMActivity) {
            KeyboardUtils.hideSoftKeyboard((ZMActivity) getActivity());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Go action saves. Returning false for other actions leaves them to the text
        // view's default handling.
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        saveAppearance();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The positive button's own listener is replaced so the dialog is not closed when the name is empty
        okButton = ((ZMAlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // If the dialog has no positive button, the button stays without a handler, and
        // updateOkButton leaves nothing to enable.
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNameFilled()) {
                        return;
                    }
                    saveAppearance();
                }
            });
        }
        // Sets the initial enabled state, since no text change may have happened yet on this
        // resume.
        updateOkButton();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The fields are filled from the user's current name tag only once, so text typed
        // before a pause is kept.
        if (fieldsFilled) {
            return;
        }
        long userId = bundle.getLong(KEY_USER_ID, 0);
        CmmUser user = ConfInstManager.getInstance().getUserList().getUserById(userId);

        if (user == null) {
            ZMLog.e("ChangePlistAppearanceDialog", "onResume -> CmmUser is null ");
            return;
        }
        CmmUserNameTag nameTag = user.getUserNameTag();
        fieldsFilled = true;
        // Each setText fires afterTextChanged, so the OK button is re-enabled once the stored name
        // is filled in.
        nameEdit.setText(StringUtils.isEmptyOrNull(nameTag.getName()) ? "" : nameTag.getName());
        descEdit.setText(StringUtils.isEmptyOrNull(nameTag.getDesc()) ? "" : nameTag.getDesc());
        pronounsEdit.setText(!StringUtils.isEmptyOrNull(nameTag.getPronouns()) ? nameTag.getPronouns() : "");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void updateOkButton() {
        if (okButton != null) {
            okButton.setEnabled(isNameFilled());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after edits to any of the three fields, but only the name decides the button's
        // state.
        updateOkButton();
    }
}
