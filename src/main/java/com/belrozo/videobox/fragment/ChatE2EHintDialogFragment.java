/*
 * Builds a one-button alert explaining end-to-end encrypted chat for a given chat session, with
 * the advanced-chat URL formatted into a message whose links open through WebLinkHandler.
 * newInstance stores the session id and a flag that chooses between two sets of message strings.
 * onCreateDialog checks the activity, the arguments, the messenger, the session and, for groups,
 * the session group, and returns createEmptyDialog when any of them is missing.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import us.zoom.libtools.utils.ClickableLinkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.WebLinkHandler;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class ChatE2EHintDialogFragment extends DialogFragmentUtils {
    private static final String SESSION_ID_ARG = "sessionId";
    private static final String SPECIAL_TEXT_ARG = "specialText";

    public static ChatE2EHintDialogFragment newInstance(String sessionId, boolean specialText) {
        ChatE2EHintDialogFragment chatE2EHintDialogFragment = new ChatE2EHintDialogFragment();
        chatE2EHintDialogFragment.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putString(SESSION_ID_ARG, sessionId);
        bundle.putBoolean(SPECIAL_TEXT_ARG, specialText);
        chatE2EHintDialogFragment.setArguments(bundle);
        return chatE2EHintDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        final Activity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return createEmptyDialog();
        }
        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }
        String sessionId = arguments.getString(SESSION_ID_ARG);
        if (sessionId == null) {
            return createEmptyDialog();
        }
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return createEmptyDialog();
        }
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        if (sessionById == null) {
            return createEmptyDialog();
        }
        // The flag defaults to false when absent, which selects the first string set.
        boolean specialText = arguments.getBoolean(SPECIAL_TEXT_ARG, false);
        String advancedChatUrl = PTApp.getInstance().getAdvancedChatUrl();
        boolean isUrlEmpty = StringUtils.isEmptyOrNull(advancedChatUrl);
        // Default message for a one-to-one session in the first string set; groups override it
        // below.
        int messageResId = R.string.zm_mm_lbl_e2e_chat_hint_dialog_msg_268517;
        // Worked choice: with specialText false, a room group gets the channel message and a
        // non-room group gets the muc one; with it true, a one-to-one session also gets the muc
        // message of the second set.
        if (!specialText) {
            if (sessionById.isGroup()) {
                ZoomGroup sessionGroup = sessionById.getSessionGroup();
                if (sessionGroup == null) {
                    return createEmptyDialog();
                }
                if (sessionGroup.isRoom()) {
                    messageResId = R.string.zm_mm_lbl_e2e_channel_hint_dialog_msg_268517;
                } else {
                    messageResId = R.string.zm_mm_lbl_e2e_muc_hint_dialog_msg_268517;
                }
            }
            Object[] formatArgs = new Object[1];
            // A null or empty URL becomes the empty string, so the formatted text never contains
            // the word null.
            if (isUrlEmpty) {
                advancedChatUrl = "";
            }
            formatArgs[0] = advancedChatUrl;
            // advancedChatUrl is reused here to hold the finished message, which is the text the
            // dialog displays.
            advancedChatUrl = activity.getString(messageResId, formatArgs);
        } else {
            boolean isRoom = false;
            if (!sessionById.isGroup()) {
                messageResId = R.string.zm_mm_lbl_e2e_muc_hint_dialog_msg_359935;
            } else {
                ZoomGroup sessionGroup2 = sessionById.getSessionGroup();
                if (sessionGroup2 == null) {
                    return createEmptyDialog();
                }
                if (sessionGroup2.isRoom()) {
                    isRoom = true;
                }
                messageResId = isRoom ? R.string.zm_mm_lbl_e2e_channel_hint_dialog_msg_359935 : R.string.zm_mm_lbl_e2e_muc_hint_dialog_msg_359935;
            }
            Object[] formatArgs = new Object[1];
            if (isUrlEmpty) {
                advancedChatUrl = "";
            }
            formatArgs[0] = advancedChatUrl;
            advancedChatUrl = activity.getString(messageResId, formatArgs);
        }
        // Links found in the message are made clickable in the action text color; the cast to
        // ZMActivity in the listener holds because onCreateDialog returned earlier for any other
        // activity type.
        return new ZMAlertDialog.Builder(getActivity()).setMessage(ClickableLinkUtils.buildClickableText(activity, advancedChatUrl, new ClickableLinkUtils.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view, String str, String str2) {
                WebLinkHandler.openLink((ZMActivity) activity, str, str2);
            }
        }, R.color.zm_v2_txt_action)).setCancelable(true).setPositiveButton(getString(R.string.zm_btn_ok), new DialogInterface.OnClickListener() {
            // The OK listener has no body, so the button adds no action of its own.
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        }).create();
    }
}
