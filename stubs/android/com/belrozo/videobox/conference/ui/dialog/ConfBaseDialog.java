// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.dialog;

import androidx.fragment.app.DialogFragment;

public abstract class ConfBaseDialog extends DialogFragment {
    protected abstract void openVerifyDialog();
}
