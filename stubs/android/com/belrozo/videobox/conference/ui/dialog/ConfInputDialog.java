// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.dialog;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

public abstract class ConfInputDialog extends DialogFragment {
    public static final String KEY_TEXT = "text";
    protected EditText inputEdit;

    protected abstract void onPasswordConfirm();
}
