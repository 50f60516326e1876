/*
 * Shows the IM search tabs as a dialog. The static entry point packs the session, the search type,
 * an optional tab and the request code into the arguments and shows the fragment under a fixed
 * tag. Closing happens through dismiss, which calls finishFragment(true), either directly or from
 * an EventBus DismissEvent received on the main thread. onViewCreated hosts the view inside the
 * AlertDialog and resizes it after each layout change.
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
import com.belrozo.videobox.fragment.IMSearchTabFragment;
import com.belrozo.videobox.util.DialogHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.proguard.DismissEvent;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class IMSearchDialogFragment extends IMSearchTabFragment {

    /**
     * A null tabType leaves the "tab_type" key absent instead of storing null; the other values
     * are always written.
     */
    public static void showSearchTab(@NonNull FragmentManager fragmentManager, @NonNull String sessionId, int type, TABTYPE tabType, int requestCode) {
        String fragmentName = "IMSearchTabFragment";
        // If shouldShow declines the tag, the method returns with nothing shown.
        if (DialogFragmentUtils.shouldShow(fragmentManager, fragmentName, null)) {
            IMSearchDialogFragment fragment = new IMSearchDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("session_id", sessionId);
            bundle.putInt("search_type", type);
            if (tabType != null) {
                bundle.putSerializable("tab_type", tabType);
            }
            bundle.putInt("route_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, fragmentName);
        }
    }

    @Override
    public void dismiss() {
        // Ending goes through finishFragment(true) rather than the default dialog dismissal.
        finishFragment(true);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogHelper.createDialog(requireContext(), 0.7f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DismissEvent dismissEvent) {
        // The event is ignored while the fragment is not attached, so dismiss is never called on a
        // detached fragment.
        if (!isAdded()) {
            return;
        }
        // Only events whose shouldDismiss returns true close the search.
        if (dismissEvent.shouldDismiss()) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        final Dialog dialog = getDialog();
        // The view is placed in the dialog and watched for layout only in AlertDialog mode.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(
                        View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Keeps the dialog size in step with the content after each layout.
                    adjustDialogSize(dialog);
                }
            });

        }
    }
}
