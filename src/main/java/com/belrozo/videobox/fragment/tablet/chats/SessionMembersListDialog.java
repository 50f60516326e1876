/*
 * Shows the group members list from BaseSessionMembersListFragment as a tablet dialog. show passes
 * a group JID and a route request code and shows the fragment at once. While the view exists, the
 * fragment is subscribed on the default EventBus, and a DismissEvent that asks for it closes the
 * dialog through finishFragment(true). onViewCreated hosts the view in a DialogHelper dialog that
 * adjustDialogSize resizes after each layout.
 */
package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.util.DialogHelper;
import com.belrozo.videobox.view.mm.BaseSessionMembersListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.proguard.DismissEvent;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class SessionMembersListDialog extends BaseSessionMembersListFragment {

    /**
     * The tag literal is shared by shouldShow and showNow. When shouldShow returns false, no
     * fragment is created.
     */
    public static void show(FragmentManager fragmentManager, String groupJid, int route_request_code){
        if (DialogFragmentUtils.shouldShow(fragmentManager, "MMSessionMembersListFragment", null)) {
            SessionMembersListDialog fragment = new SessionMembersListDialog();
            Bundle args = new Bundle();
            args.putString("groupJid", groupJid);
            args.putInt("route_request_code", route_request_code);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMSessionMembersListFragment");
        }
    }

    /**
     * Both outside callers and onMessageEvent close the dialog through finishFragment(true).
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogHelper.createDialog(requireContext(), 0.7F);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Registration follows the view lifecycle. Each onCreateView registers and the matching
        // onDestroyView unregisters, so a recreated view registers again only after the earlier
        // unregister. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super tears the view down, so no event is delivered after this point.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread. It does nothing while the fragment is not added; otherwise it
     * dismisses only when shouldDismiss returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DismissEvent messageEvent) {
        if (!isAdded()) return;
        if (messageEvent.shouldDismiss()) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int padding =
                VideoBoxApplication.getNonNullInstance().getResources()
                        .getDimensionPixelSize(R.dimen.zm_padding_small_size);
        // Left, top and right padding become zero; only a bottom inset is applied.
        view.setPadding(0, 0, 0, padding);
        Dialog dialog = getDialog();
        // The listener is attached only for a AlertDialog dialog that is shown as a dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            // Stays attached and calls adjustDialogSize after each layout pass.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
