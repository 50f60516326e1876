/*
 * Starts host-key entry. When asked to verify, it opens a HostKeyVerifyDialog in the hosting
 * activity's fragment manager, titled with MeetingUtils.getHostKeyTitle(). show attaches an empty
 * argument Bundle and tags the dialog with its class name.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.ui.dialog.ConfBaseDialog;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;

public class HostKeyEnterDialog extends ConfBaseDialog {
    public static void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Bundle args = new Bundle();
        HostKeyEnterDialog dlg = new HostKeyEnterDialog();
        dlg.setArguments(args);
        dlg.show(fragmentManager, HostKeyEnterDialog.class.getName());
    }

    /**
     * Needs a ZMActivity host. With no activity it returns silently. With any other activity type
     * it reports a ClassCastException through ErrorReporter instead of throwing.
     */
    @Override
    protected void openVerifyDialog() {
        if (this.getActivity() == null) {
            return;
        } else if (!(this.getActivity() instanceof ZMActivity)) {
            ErrorReporter.report((new ClassCastException("ZMDialogFragment-> showHostKeyEnterDialog: " + this.getActivity())));
            return;
        } else {
            ZMActivity activity = (ZMActivity)this.getActivity();
            if (activity != null) {
                HostKeyVerifyDialog.show(activity.getSupportFragmentManager(), MeetingUtils.getHostKeyTitle(), HostKeyVerifyDialog.class.getName());
            }
        }
    }
}
