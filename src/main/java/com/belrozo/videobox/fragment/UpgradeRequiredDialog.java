/*
 * A cancelable dialog saying the client must be updated. The Update button starts the upgrade
 * through IIMService and Cancel does nothing more. The title and message default to fixed
 * resources, but showWithTitleAndMessage can replace both with resource ids passed in the
 * arguments. When the fragment is removed, a hosting activity that the service reports as the
 * join-by-URL activity is finished too.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.IIMService;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.ServiceLocator;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class UpgradeRequiredDialog extends DialogFragmentUtils{
    public UpgradeRequiredDialog() {
        setCancelable(true);
    }

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";

    public static void show(FragmentManager fm) {
        // Uses the asynchronous show(), while showWithTitleAndMessage uses showNow; both share the
        // class-name tag, so shouldShow checks the same entry.
        if (!DialogFragmentUtils.shouldShow(fm, UpgradeRequiredDialog.class.getName(), null)) {
            return;
        }
        Bundle bundle = new Bundle();
        UpgradeRequiredDialog upgradeRequiredDialog = new UpgradeRequiredDialog();
        upgradeRequiredDialog.setArguments(bundle);
        upgradeRequiredDialog.show(fm, UpgradeRequiredDialog.class.getName());
    }


    public static void showWithTitleAndMessage(FragmentManager fm, int title, int message) {
        if (!DialogFragmentUtils.shouldShow(fm, UpgradeRequiredDialog.class.getName(), null)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Both ids must be non-zero or neither is stored: a title of 0 with any message leaves
        // both defaults in place.
        if(message != 0 && title != 0) {
            bundle.putInt(KEY_MESSAGE, message);
            bundle.putInt(KEY_TITLE, title);
        }
        UpgradeRequiredDialog upgradeRequiredDialog = new UpgradeRequiredDialog();
        upgradeRequiredDialog.setArguments(bundle);
        upgradeRequiredDialog.showNow(fm, UpgradeRequiredDialog.class.getName());
    }

    private void startClientUpgrade() {

        if (getActivity() == null) {
            return;
        }
        // A host that is not a ZMActivity is reported as a ClassCastException and no upgrade is
        // started.
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.reportException(new ClassCastException("ZMDialogFragment-> updateClient: " + getActivity()));
            return;
        }

        ZMActivity zmActivity = (ZMActivity) getActivity();
        if (zmActivity != null) {
            IIMService imService = ServiceLocator.getInstance().getService(IIMService.class);

            if (imService != null) {
                imService.UpgradeUtil_upgrade(zmActivity);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int message = R.string.zm_msg_conffail_needupdate_confirm;
        int title = R.string.zm_alert_start_conf_failed;
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Missing keys fall back to the defaults, which is the case for the empty bundle
            // passed by show().
            message = bundle.getInt(KEY_MESSAGE, R.string.zm_msg_conffail_needupdate_confirm);
            title = bundle.getInt(KEY_TITLE, R.string.zm_alert_start_conf_failed);
        }
        String msgText = getResources().getString(message);
        return new ZMAlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(msgText)
                .setPositiveButton(R.string.zm_btn_update,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startClientUpgrade();
                            }
                        })
                .setNegativeButton(R.string.zm_btn_cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
        // Runs only when the fragment itself is being removed, not when it is destroyed along with
        // its activity.
        if (isRemoving()) {
            IIMService imService = ServiceLocator.getInstance().getService(IIMService.class);
            if (imService != null
                    && imService.isJoinByURLActivity(getActivity())
                    && getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void dismiss() {
        // Dismissal goes through finishFragment(false) instead of the dialog's own dismiss.
        finishFragment(false);
    }
}
