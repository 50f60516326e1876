/*
 * A bottom sheet that takes a message id, finds that message in the current user's own chat
 * session (the session whose id is the user's own jid), and shows its meeting card with a line
 * saying where the card was posted. showChatSheet puts the id into the fragment arguments, and
 * onActivityCreated reads it back. onStart dismisses the sheet if the id is empty; otherwise it
 * registers a messenger listener and fills the views, and onStop unregisters the listener. The
 * listener re-renders only when the updated jid belongs to one of the card's members. The View
 * button opens the user's own chat and closes the sheet, while Cancel only closes it.
 */
package com.belrozo.videobox.view.mm;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belrozo.videobox.MMChatActivity;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.ptapp.mm.BuddyNameUtil;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.MeetingCardMember;
import us.zoom.proguard.MeetingCardPostInfo;
import us.zoom.proguard.MeetingCardSummaryInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

/**
 * Bottom sheet showing the meeting card of a message and where it was posted.
 */
public class MMMeeting2ChatBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Serves as both the log tag and the fragment tag given to shouldShow and showNow.
     */
    private static final String TAG = "MMMeeting2ChatBottomSheet";
    /**
     * Bundle key that showChatSheet writes and onActivityCreated reads.
     */
    private static final String ARG_MESSAGE_ID = "ARGS_MESSAGEID";

    private MMMeetingCardInfoView cardInfoView;

    private String messageId;
    private TextView descriptionView;
    private Button viewButton;
    private Button cancelButton;
    /**
     * Cached by updateContent and read by onJidUpdated to decide whether a jid update concerns
     * this card; it is null until a message has been found.
     */
    private MeetingCardSummaryInfo summaryInfo;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireActivity(), R.style.ZMDialog_Material_Transparent);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.zm_meeting2chat_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Any of these lookups may return null, so every later use of these views is null-checked.
        cardInfoView = view.findViewById(R.id.panelMeetingInfo);

        viewButton = view.findViewById(R.id.btnView);
        descriptionView = view.findViewById(R.id.txtPopDes);

        if (viewButton != null) {
            viewButton.setOnClickListener(this);
        }
        cancelButton = view.findViewById(R.id.btnCancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }

        if (cardInfoView != null) {
            // Links inside the card are turned off here, leaving the View button as the sheet's
            // action.
            cardInfoView.setLinkClickable(false);
        }
    }

    public static void showChatSheet(FragmentManager fm, String messageId) {
        if (!DialogFragmentUtils.shouldShow(fm, TAG, null)) {
            return;
        }
        MMMeeting2ChatBottomSheet meeting2ChatBottomSheet = new MMMeeting2ChatBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MESSAGE_ID, messageId);
        meeting2ChatBottomSheet.setArguments(bundle);
        // showNow commits the transaction synchronously, so the sheet is attached before this
        // method returns.
        meeting2ChatBottomSheet.showNow(fm, TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Runs before onStart, so onStart sees the id; with no arguments it stays null and
            // onStart dismisses the sheet.
            messageId = arguments.getString(ARG_MESSAGE_ID);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (StringUtils.isEmpty(messageId)) {
            ZMLog.w(TAG, "onStart messageId null ");
            dismiss();
            return;
        }
        ZoomMessengerUI.getInstance().addListener(messengerListener);
        // The listener is registered before the first render, so member updates that arrive
        // afterwards trigger a refresh.
        updateContent();

        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            // Runs on every start that has a non-empty id.
            zoomMessenger.setMeetingCardNewNotified(true);
        }
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart, so a stopped sheet gets no messenger callbacks.
        ZoomMessengerUI.getInstance().removeListener(messengerListener);
        super.onStop();
    }

    private final ZoomMessengerUI.IZoomMessengerUIListener messengerListener = new ZoomMessengerUI.SimpleZoomMessengerUIListener() {
        @Override
        public void onIndicateInfoUpdatedWithJID(String jid) {
            onJidUpdated(jid);
        }
    };

    // Refreshes the content when one of the card's members was updated.
    private void onJidUpdated(String jid) {
        // Also returns before updateContent has found a summary, because summaryInfo is still null
        // then.
        if (StringUtils.isEmpty(jid) || summaryInfo == null
                || CollectionUtils.isEmpty(summaryInfo.members)) {
            return;
        }
        for (MeetingCardMember member : summaryInfo.members) {
            if (StringUtils.equals(jid, member.jid)) {
                updateContent();
                // Stops at the first match, so there is one refresh per callback even if a jid
                // appears twice.
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // One listener serves both buttons, so the view id picks the action.
        if (view.getId() == R.id.btnView) {
            openChat();
        } else if (view.getId() == R.id.btnCancel) {
            dismiss();
        }
    }


    /**
     * Each lookup returns silently on null and leaves the views as they were; the message is
     * looked up only in the session keyed by the user's own jid.
     */
    private void updateContent() {
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }

        ZoomChatSession session = zoomMessenger.getSessionById(myself.getJid());
        if (session == null) {
            return;
        }
        ZoomMessage message = session.getMessageById(messageId);
        if (message == null) {
            return;
        }

        MeetingCardSummaryInfo info = message.getMeetingCardSummaryInfo();
        // This is assigned even when it is null, and a null summary makes onJidUpdated stop
        // refreshing.
        this.summaryInfo = info;
        if (summaryInfo != null && cardInfoView != null) {
            cardInfoView.setMeetingCardInfo(info, message.getMeetingCardState());
            cardInfoView.refresh();
        }
        if (descriptionView != null) {
            final String description;
            // Chat type 1 uses a fixed group-chat text with no name, so only other types resolve a
            // target name.
            if (message.getMeetCardChatType() == 1) {
                description = getString(R.string.zm_lbl_meeting2chat_pop_post_group_chat_283901);
            } else {
                MeetingCardPostInfo postInfo = message.getMeetingCardPostInfo();
                String groupJid = postInfo != null ? postInfo.groupJid : null;
                // The first non-empty value wins, in the order post info groupJid, chatJid,
                // channelJid. For example, with no post info, an empty chatJid and a channelJid of
                // "c1", groupJid becomes "c1".
                if (StringUtils.isEmpty(groupJid) && info != null) {
                    groupJid = info.chatJid;
                }
                if (StringUtils.isEmpty(groupJid) && info != null) {
                    groupJid = info.channelJid;
                }
                String groupName = "";
                boolean channel = message.getMeetCardChatType() == 2;
                // If a group is found, isRoom overrides the type-based guess; a buddy match forces
                // the non-channel text; if neither is found, channel keeps the value from chat
                // type 2.
                if (!StringUtils.isEmpty(groupJid)) {
                    ZoomGroup group = zoomMessenger.getGroupById(groupJid);
                    if (group != null) {
                        groupName = group.getGroupDisplayName(getContext());
                        channel = group.isRoom();
                    } else {
                        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(groupJid);
                        if (buddy != null) {
                            groupName = BuddyNameUtil.getBuddyDisplayName(buddy, null);
                            channel = false;
                        }
                    }
                }
                if (StringUtils.isEmpty(groupName)) {
                    // The fallback reads the summary again from the message and replaces the empty
                    // name with its groupName.
                    MeetingCardSummaryInfo summaryInfo = message.getMeetingCardSummaryInfo();
                    if (summaryInfo != null) {
                        groupName = summaryInfo.groupName;
                    }
                }
                // Channel targets and multi-user chats use different format strings, and both take
                // the resolved name.
                if (channel) {
                    description = getString(R.string.zm_lbl_meeting2chat_pop_post_channel_283901, groupName);
                } else {
                    description = getString(R.string.zm_lbl_meeting2chat_pop_post_muc_283901, groupName);
                }
            }
            descriptionView.setText(description);
        }
    }

    private void openChat() {
        FragmentActivity activity = getActivity();
        // showChat needs a ZMActivity; for any other host nothing happens and the sheet stays
        // open.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        // Opens the chat with the user's own buddy, which matches the session that updateContent
        // searched.
        MMChatActivity.showChat((ZMActivity) activity, myself);

        // The sheet is dismissed only after the chat opens; each early return above leaves it
        // showing.
        dismiss();
    }
}
