/*
 * Builds a cancelable alert with an OK button and a sign-out button, from literal strings or
 * string resource ids stored in the arguments. The static factories all lead into createWithText
 * or createWithIds, which fill the argument bundle that onCreateDialog later reads. OK can finish
 * the host activity. Sign-out registers a static app-event listener and starts the logout.
 * Whichever of the two completion paths fires runs onSignedOut, which removes that listener and
 * returns to the login screen after finishing every in-process activity except the conference one.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.ptapp.LogoutHandler;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmZRMgr;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class MessageDialogFragment extends DialogFragmentUtils {

    private static final String ARG_MESSAGE    = "message";
    private static final String ARG_TITLE      = "title";
    private static final String ARG_MESSAGE_ID = "messageId";
    private static final String ARG_TITLE_ID   = "titleId";
    /**
     * When true, tapping OK finishes the host activity; cancelling the dialog by other means does
     * not.
     */
    private static final String ARG_FINISH_ON_DISMISS  = "finishActivityOnDismiss";

    public MessageDialogFragment() {
        super();
    }


    /**
     * Static so it outlives the dialog instance; it is added in signOut and removed in
     * onSignedOut. Only event id 67 is handled; any other id is ignored.
     */
    private static PTUI.IPTUIListener LOGOUT_LISTENER = new PTUI.SimplePTUIListener() {
        @Override
        public void onPTAppEvent(int eventId, long lParam) {
            switch (eventId) {
                case 67: {
                    ZmZRMgr.getInstance().onLogout();
                    MessageDialogFragment.onSignedOut();
                    break;
                }
            }
        }
    };

    /**
     * LogoutHandler needs a ZMActivity; any other host is reported through ErrorReporter and
     * sign-out is abandoned without throwing. The listener is added before startLogout so that it
     * is already in place for any event raised during the logout.
     */
    private void signOut() {
        if (getActivity() == null) {
            return;
        }
        if (!((getActivity()) instanceof ZMActivity)) {
            ErrorReporter.report(
                    new ClassCastException(
                            "ZMDialogFragment-> signOut: "
                                    + getActivity()));
            return;
        }
        ZMActivity zm = (ZMActivity) getActivity();
        PTUI.getInstance().addPTUIListener(LOGOUT_LISTENER);
        // afterLogout runs the same two steps as the event listener, so completion is handled
        // whichever signal arrives.
        LogoutHandler.getInstance().startLogout(zm, new LogoutHandler.IListener() {
            @Override
            public void afterLogout() {
                ZmZRMgr.getInstance().onLogout();
                MessageDialogFragment.onSignedOut();
            }
        });
    }

    /**
     * Creates a dialog with a message only.
     * @param message      - text to be shown
     */
    static public MessageDialogFragment createWithMessage(@NonNull String message) {
        return createWithTitle(message, null);
    }

    /**
     * A title id of 0 means no title, because onCreateDialog only resolves ids above zero.
     */
    static public MessageDialogFragment createWithIds(int messageId, int titleId, boolean finishOnDismiss) {
        MessageDialogFragment dlg = new MessageDialogFragment();
        dlg.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_MESSAGE_ID, messageId);
        bundle.putInt(ARG_TITLE_ID, titleId);
        bundle.putBoolean(ARG_FINISH_ON_DISMISS, finishOnDismiss);

        dlg.setArguments(bundle);
        return dlg;
    }

    static public MessageDialogFragment createWithMessageId(int messageId, boolean finishOnDismiss) {
        return createWithIds(messageId, 0, finishOnDismiss);
    }

    /**
     * Creates a dialog with a message and a title.
     * @param message      - text to be shown
     * @param title        - dialog title, may be null
     */
    static public MessageDialogFragment createWithText(String message, String title, boolean finishOnDismiss) {
        MessageDialogFragment dlg = new MessageDialogFragment();
        dlg.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MESSAGE, message);
        bundle.putString(ARG_TITLE, title);
        bundle.putBoolean(ARG_FINISH_ON_DISMISS, finishOnDismiss);

        dlg.setArguments(bundle);
        return dlg;
    }

    static public MessageDialogFragment createWithMessageFinish(String message, boolean finishOnDismiss) {
        return createWithText(message, null, finishOnDismiss);
    }

    static public MessageDialogFragment createWithIdsNoFinish(int messageId, int titleId) {
        return createWithIds(messageId, titleId, false);
    }

    /**
     * Goes through createWithIdsNoFinish to createWithIds with no title and finishOnDismiss false.
     */
    static public MessageDialogFragment createForMessageId(int messageId) {
        return createWithIdsNoFinish(messageId, 0);
    }

    /**
     * Creates a dialog with a message and a title.
     * @param message      - text to be shown
     * @param title        - dialog title, may be null
     */
    static public MessageDialogFragment createWithTitle(String message, String title) {
        return createWithText(message, title, false);
    }

    // Finishes every in-process activity except the conference one, then shows the login screen.
    private static void returnToLogin() {
        final int inProcessActivityCountInStack = ZMActivity.getInProcessActivityCountInStack();
        if (inProcessActivityCountInStack > 0) {
            // Walks from the top of the stack down to index 0, skipping null slots and any
            // activity whose class equals the conference activity class.
            for (int i = inProcessActivityCountInStack - 1; i >= 0; i--) {
                Activity activity = ZMActivity.getInProcessActivityInStackAt(i);
                if (activity != null && activity.getClass() == ConfActivityHelper.getConfActivityClass()) {
                    continue;
                }
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        // Uses the application context because the calling activities have just been finished;
        // this runs even when the stack was empty.
        LoginActivity.show(VideoBoxApplication.getGlobalContext(), false, false);
    }

    private static void onSignedOut() {
        // Removes the listener added in signOut before leaving for the login screen.
        PTUI.getInstance().removePTUIListener(LOGOUT_LISTENER);
        returnToLogin();

    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Without arguments there is nothing to show, so the base class's empty dialog is
            // returned.
            return createEmptyDialog();
        }

        String message = bundle.getString(ARG_MESSAGE);
        String title   = bundle.getString(ARG_TITLE);
        boolean finishActivityOnDismiss = bundle.getBoolean(ARG_FINISH_ON_DISMISS, false);

        // Literal strings take precedence; ids are only read when the string is absent, and an id
        // of 0 or below leaves message or title null.
        if (message == null) {
            int messageId = bundle.getInt(ARG_MESSAGE_ID);
            if (messageId > 0) {
                message = getActivity().getString(messageId);
            }
        }
        if (title == null) {
            int titleId = bundle.getInt(ARG_TITLE_ID);
            if (titleId > 0) {
                title = getString(titleId);
            }
        }

        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(requireActivity()).setMessage(message).setTitle((CharSequence) title);
        builder.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Activity activity = getActivity();
                // The flag is captured when the dialog is built, while the activity is looked up
                // at click time because it may already be gone.
                if (activity != null && finishActivityOnDismiss) {
                    activity.finish();
                }
            }
        });
        builder.setNegativeButton(R.string.zm_btn_signout, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                // Sign-out is offered whatever the finish flag says and does not finish the
                // activity here; returnToLogin does that later.
                signOut();
            }
        });

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
