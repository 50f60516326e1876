/*
 * Input dialog that reads a host key and checks it with verifyHostKey on the current conference
 * instance. The title reaches the base dialog under KEY_TEXT. A failed check reopens
 * HostKeyEnterDialog. A successful one asks a ConfActivityNormal host to call
 * showVerifyHostKeyDialog.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.ui.dialog.ConfInputDialog;

import us.zoom.libtools.utils.StringUtils;

public class HostKeyVerifyDialog extends ConfInputDialog {
    public static void show(FragmentManager fragmentManager, String title,final String className) {
        Bundle args = new Bundle();
        HostKeyVerifyDialog dialog = new HostKeyVerifyDialog();
        args.putString(KEY_TEXT, title);
        dialog.setArguments(args);
        dialog.show(fragmentManager, className);
    }

    /**
     * An empty key is ignored and the dialog stays open. Otherwise the dialog is dismissed before
     * verifying, so a retry shows up as a new HostKeyEnterDialog.
     */
    @Override
    protected void onPasswordConfirm() {
        String hostKey = this.inputEdit.getText().toString();
        if (StringUtils.isEmptyOrNull(hostKey)) {
            return;
        }
        this.dismissAllowingStateLoss();

        boolean result = ConfInstManager.getInstance().getConfInst().verifyHostKey(hostKey);
        if (!result) {
            HostKeyEnterDialog.show(this.getFragmentManager());
        } else if (this.getActivity() instanceof ConfActivityNormal) {
            ((ConfActivityNormal) this.getActivity()).showVerifyHostKeyDialog();
        }
    }
}
