/*
 * Shows a one-off prompt for the result of a command. showResultDialog stores the command and
 * result code in the arguments and shows the dialog at once. onCreateDialog turns them into a
 * title, an optional message and buttons. Command 57 offers a retry through
 * MeetingUtils.retryLobbyRequest. Commands 59 and 60 show a specific title for result 3500, or
 * otherwise a generic title with the code in the message.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

/**
 * Confirmation prompt dialog related to meeting results
 */
public class ConfResultDialog extends DialogFragmentUtils {


    private static final String CMD_KEY = "CMD";
    private static final String CODE_KEY = "CODE";

    public ConfResultDialog() {

    }

    public static void showResultDialog(int cmd,
                                        long result,
                                        FragmentManager fm) {
        if (fm == null) {
            return;
        }
        ConfResultDialog dialog = new ConfResultDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(CMD_KEY, cmd);
        bundle.putLong(CODE_KEY, result);
        dialog.setArguments(bundle);
        // showNow commits synchronously, so the dialog is added when this returns; like any
        // synchronous commit, it throws if the manager's state is already saved.
        dialog.showNow(fm, ConfResultDialog.class.getName());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        final Bundle bundle = getArguments();
        if (context == null || bundle == null) {
            // Without an activity or arguments there is nothing to describe, so an empty dialog is
            // returned.
            return createEmptyDialog();
        }
        int cmd = bundle.getInt(CMD_KEY);
        long result = bundle.getLong(CODE_KEY);
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(context);
        String tip = "";
        // Any other command leaves the title empty and adds no buttons; the dialog can still be
        // cancelled.
        switch (cmd) {
            case 57: {
                tip = context.getString(R.string.zm_lobby_result_connect_time_out_335919);
                builder.setPositiveButton(R.string.zm_lobby_result_try_again_335919, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MeetingUtils.retryLobbyRequest(1);
                    }
                });
                // A null listener means Cancel only closes the dialog.
                builder.setNegativeButton(context.getString(R.string.zm_lobby_result_cancel_335919), null);
                break;
            }
            case 59:
            case 60: {
                if (result == 3500) {
                    tip = context.getString(R.string.zm_lobby_result_no_permission_start_335919);
                } else {
                    tip = context.getString(R.string.zm_lobby_result_unknown_335919);
                    // The numeric code is formatted into the message string; for example, result
                    // 1234 fills its placeholder with 1234.
                    builder.setMessage(context.getString(R.string.zm_lobby_result_error_335919, result));
                }
                // OK only closes the dialog, because its listener is null.
                builder.setPositiveButton(R.string.zm_lobby_result_ok_335919, null);
                break;
            }
        }
        builder.setTitle(tip);
        builder.setCancelable(true);
        return builder.create();
    }
}
