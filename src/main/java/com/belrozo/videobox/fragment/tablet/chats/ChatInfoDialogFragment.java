/*
 * Presents chat details for either a single contact or a group chat as a dialog. The two static
 * entry points build different argument bundles but share one tag. Results from child screens come
 * in through onFragmentResult, gain a close action and go on under the thread route key to the
 * manager that getFragmentManagerByType(1) returns. Closing by dismiss or by an EventBus
 * DismissEvent ends in finishFragment(true). onViewCreated hosts the view inside the AlertDialog
 * and keeps the dialog size tied to layout.
 */
package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.MMChatInfoFragment;
import com.belrozo.videobox.util.DialogHelper;
import com.belrozo.videobox.view.IMAddrBookItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.proguard.DismissEvent;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

/**
 * Chat information dialog style
 */
public class ChatInfoDialogFragment extends MMChatInfoFragment {
    /**
     * Contact variant: "isGroup" is false, the session id is stored as "buddyId", and the contact
     * object goes into the arguments as well.
     */
    public static void showForBuddy(
            @NonNull FragmentManager fragmentManager,
            @NonNull IMAddrBookItem contact,
            @NonNull String sessionId,
            int requestCode,
            String routeClass) {
        String fragmentName = "MMChatInfoFragment";
        // Both variants ask shouldShow about the same tag, whichever kind of chat was opened
        // before; if it refuses, nothing is created.
        if (DialogFragmentUtils.shouldShow(fragmentManager, fragmentName, null)) {
            ChatInfoDialogFragment fragment = new ChatInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGroup", false);
            bundle.putString("buddyId", sessionId);
            // putSerializable takes a Serializable, so the contact must stay serializable for it
            // to be stored in the arguments.
            bundle.putSerializable("contact", contact);
            bundle.putInt("route_request_code", requestCode);
            bundle.putString("route_target_classname", routeClass);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, fragmentName);
        }
    }

    /**
     * Group variant: "isGroup" is true, the session id is stored as "groupId", and no contact is
     * stored.
     */
    public static void showForGroupChat(
            @NonNull FragmentManager fragmentManager,
            @NonNull String sessionId,
            int requestCode,
            String routeClass) {
        String fragmentName = "MMChatInfoFragment";
        if (DialogFragmentUtils.shouldShow(fragmentManager, fragmentName, null)) {
            ChatInfoDialogFragment fragment = new ChatInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGroup", true);
            bundle.putString("groupId", sessionId);
            bundle.putInt("route_request_code", requestCode);
            bundle.putString("route_target_classname", routeClass);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, fragmentName);
        }
    }

    @Override
    public void dismiss() {
        // Closing goes through finishFragment(true) instead of the default DialogFragment
        // dismissal, so the EventBus path below ends the same way.
        finishFragment(true);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogHelper.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(@Nullable Bundle result) {
        // A null result is dropped and nothing is forwarded.
        if (result == null) {
            return;
        }

        // When no manager is returned, the result is discarded without error.
        FragmentManager manager = getFragmentManagerByType(1);
        if (manager != null) {
            // The route action is written into the Bundle that was passed in, so the caller's
            // result object itself is changed before it is forwarded.
            result.putString("route_action", "fragment_route_close_from_dialog");
            manager.setFragmentResult("TABLET_MM_THREAD_FRAGMENT_ROUTE", result);
        }
    }

    /**
     * EventBus delivers this on the main thread. The isAdded check skips events that arrive while
     * the fragment is not attached, so dismiss is never reached on a detached fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DismissEvent dismissEvent) {
        if (!isAdded()) {
            return;
        }
        if (dismissEvent.shouldDismiss()) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        final Dialog dialog = getDialog();
        // When the fragment is not an AlertDialog-backed dialog, the view keeps its normal parent
        // and no size listener is attached.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(
                        View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Called on every layout change, so the dialog size tracks the content.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
