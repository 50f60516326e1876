/*
 * Shows the session picker from BaseSelectSessionFragment as a tablet dialog for a share intent.
 * show rejects a null intent and passes the intent as the only argument. onCreateDialog and
 * onViewCreated place the fragment's view in a DialogHelper dialog and resize it with
 * adjustDialogSize after each layout.
 */
package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.BaseSelectSessionFragment;
import com.belrozo.videobox.util.DialogHelper;

import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class SelectSessionDialog extends BaseSelectSessionFragment {

    public static void show(FragmentManager fragmentManager, Intent actionSendIntent) {
        // With no intent, nothing is shown and no fragment is created.
        if (actionSendIntent == null) return;
        if (DialogFragmentUtils.shouldShow(fragmentManager, "MMSelectSessionFragment", null)) {
            SelectSessionDialog fragment = new SelectSessionDialog();
            Bundle args = new Bundle();
            args.putParcelable("actionSendIntent", actionSendIntent);
            fragment.setArguments(args);
            // The tag matches the one passed to shouldShow. showNow commits immediately.
            fragment.showNow(fragmentManager, "MMSelectSessionFragment");
        }
    }

    /**
     * Closing always goes through finishFragment(true) instead of the DialogFragment default.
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int padding =
                VideoBoxApplication.getNonNullInstance().getResources()
                        .getDimensionPixelSize(R.dimen.zm_padding_small_size);
        // setPadding clears the left, top and right padding, and keeps only a bottom inset.
        view.setPadding(0, 0, 0, padding);
        Dialog dialog = getDialog();
        // Sizing is adjusted only for a AlertDialog dialog that is shown as a dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            // Re-runs adjustDialogSize after every layout pass, for as long as the view exists.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
