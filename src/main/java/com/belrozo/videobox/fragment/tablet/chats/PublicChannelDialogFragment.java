/*
 * Shows the group public-channel screen as a dialog. The static entry point checks the group id,
 * stores it with the userRequested flag and shows the fragment under a shared dialog tag.
 * onCreateDialog builds the window via DialogHelper. onViewCreated moves the view into that
 * AlertDialog and resizes it whenever layout changes, and dismiss goes through
 * finishFragment(true).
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
import com.belrozo.videobox.view.mm.GroupChannelFragment;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

/**
 * IM group public channel dialog style
 */
public class PublicChannelDialogFragment extends GroupChannelFragment {
    public static void showPublicChannel(
            @NonNull FragmentManager fragmentManager,
            @NonNull String groupId,
            boolean userRequested) {
        // Null or empty group ids end the call before any fragment is made.
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }
        // The same literal tag is used for the shouldShow check and for showNow, so the two must
        // stay equal for the check to refer to this dialog.
        if (DialogFragmentUtils.shouldShow(fragmentManager, "ZMDialogFragment", null)) {
            PublicChannelDialogFragment fragment = new PublicChannelDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("group_id", groupId);
            // The caller's userRequested flag is stored under "public_channel".
            bundle.putBoolean("public_channel", userRequested);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, "ZMDialogFragment");
        }
    }

    @Override
    public void dismiss() {
        // Closing goes through finishFragment(true) rather than the base dismissal.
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
        // The view is hosted and the resize listener added only for an AlertDialog in dialog mode.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(
                        View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Runs after every layout change so the dialog fits its content.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
