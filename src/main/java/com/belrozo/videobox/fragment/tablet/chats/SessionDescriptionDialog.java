/*
 * Shows the group description screen from BaseSessionDescriptionFragment as a tablet dialog. show
 * passes a group JID and a route request code as arguments and shows the fragment at once.
 * onCreateDialog and onViewCreated put the fragment's view in a DialogHelper dialog and re-run
 * adjustDialogSize whenever the view lays out again.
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
import com.belrozo.videobox.view.mm.BaseSessionDescriptionFragment;

import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class SessionDescriptionDialog extends BaseSessionDescriptionFragment {

    /**
     * groupJid is stored as given, including null. The tag for shouldShow and showNow is the same
     * literal, so both must stay in step.
     */
    public static void show(FragmentManager fragmentManager, String groupJid, int route_request_code){
        if (DialogFragmentUtils.shouldShow(fragmentManager, "MMSessionDescriptionFragment", null)) {
            SessionDescriptionDialog fragment = new SessionDescriptionDialog();
            Bundle args = new Bundle();
            args.putString("groupJid", groupJid);
            args.putInt("route_request_code", route_request_code);
            fragment.setArguments(args);
            // showNow commits the transaction immediately instead of queuing it.
            fragment.showNow(fragmentManager, "MMSessionDescriptionFragment");
        }
    }

    /**
     * Routes dismiss through finishFragment(true) instead of the DialogFragment default.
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
        // Only the bottom padding is kept; left, top and right become zero.
        view.setPadding(0, 0, 0, padding);
        Dialog dialog = getDialog();
        // No sizing listener is attached unless this is a AlertDialog dialog that is shown as a dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            // The listener stays attached and calls adjustDialogSize after each layout pass.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
