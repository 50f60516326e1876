/*
 * Shows the IM group id details screen as a dialog. The static entry point rejects an empty group
 * id, stores it in the arguments and shows the fragment under the superclass's own tag.
 * onCreateDialog builds the window with DialogHelper, and onViewCreated moves the view into that
 * AlertDialog and resizes it whenever layout changes. dismiss ends through finishFragment(true).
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
import com.belrozo.videobox.util.DialogHelper;
import com.belrozo.videobox.view.mm.MessageWithDetails;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

/**
 * IM group id dialog style.
 */
public class GroupIdDialogFragment extends MessageWithDetails {
    /**
     * Null or empty group ids return at once, so no dialog is created for them.
     */
    public static void showForGroup(@NonNull FragmentManager fragmentManager, @NonNull String groupId) {
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }
        // The tag is the superclass's FRAGMENT_TAG, so shouldShow is asked about the same tag the
        // base screen uses.
        String fragmentName = MessageWithDetails.FRAGMENT_TAG;
        if (DialogFragmentUtils.shouldShow(fragmentManager, fragmentName, null)) {
            GroupIdDialogFragment fragment = new GroupIdDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("group_id", groupId);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, fragmentName);
        }
    }

    @Override
    public void dismiss() {
        // Dismissal goes through finishFragment(true) rather than the plain DialogFragment path.
        finishFragment(true);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogHelper.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        final Dialog dialog = getDialog();
        // Only an AlertDialog shown in dialog mode receives the view and the resize listener.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(
                        View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Fires on every layout pass to keep the dialog matched to its content.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
