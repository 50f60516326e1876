/*
 * Shows, finds and dismisses an alert that reports invalid SIP user info. The alert offers a
 * dismiss button and a retry button. Each static helper uses the class name as the fragment tag,
 * so `find` and `dismiss` reach the instance that `show` added. Retry calls
 * `CmmSIPCallManager.retry(0L)`. Null activities are ignored, and `show` and `find` then return
 * null.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.sip.server.CmmSIPCallManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class SipUserInfoInvalidDialog extends DialogFragmentUtils {
    @Nullable
    public static SipUserInfoInvalidDialog find(FragmentActivity fragmentActivity) {
        if (fragmentActivity == null) {
            return null;
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(SipUserInfoInvalidDialog.class.getName());
        return (SipUserInfoInvalidDialog) fragment;
    }

    /**
     * Does nothing when the activity is null or `find` returns no attached dialog.
     */
    public static void dismiss(ZMActivity activity) {
        if (activity == null) {
            return;
        }
        SipUserInfoInvalidDialog dialog = find(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Nullable
    public static SipUserInfoInvalidDialog show(ZMActivity activity) {
        if (activity == null) {
            return null;
        }

        SipUserInfoInvalidDialog dialog = new SipUserInfoInvalidDialog();
        dialog.show(activity.getSupportFragmentManager(), SipUserInfoInvalidDialog.class.getName());
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The negative button has no listener, so it only closes the dialog, while the positive
        // button asks the SIP call manager to retry.
        return new ZMAlertDialog.Builder(getActivity())
                .setTitle(R.string.zm_sip_user_info_invalid_title_82865)
                .setMessage(R.string.zm_sip_user_info_invalid_message_82865)
                .setNegativeButton(R.string.zm_sip_user_info_invalid_dismiss_82865, null)
                .setPositiveButton(R.string.zm_sip_user_info_invalid_retry_82865, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CmmSIPCallManager.getInstance().retry(0L);
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
