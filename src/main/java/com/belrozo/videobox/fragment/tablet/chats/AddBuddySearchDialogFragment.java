/*
 * Shows the add-buddy search screen as a dialog. The static entry point puts the route request
 * code into the arguments and shows the fragment at once under a fixed tag. onCreateDialog builds
 * the window through DialogHelper. onViewCreated pads the view, places it inside that dialog and
 * resizes the dialog each time the view is laid out again.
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
import com.belrozo.videobox.fragment.MMAddBuddySearchFragment;
import com.belrozo.videobox.util.DialogHelper;

import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

/**
 * AddBuddy dialog style
 */
public class AddBuddySearchDialogFragment extends MMAddBuddySearchFragment {
    /**
     * Creates and shows the dialog only when DialogFragmentUtils.shouldShow accepts the tag;
     * otherwise the call does nothing. The request code travels under "route_request_code" for the
     * superclass to read.
     */
    public static void showAddBuddySearch(@NonNull FragmentManager fragmentManager, int routeRequestCode) {
        String fragmentName = "MMAddBuddySearchFragment";
        if (DialogFragmentUtils.shouldShow(fragmentManager, fragmentName, null)) {
            AddBuddySearchDialogFragment fragment = new AddBuddySearchDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("route_request_code", routeRequestCode);
            fragment.setArguments(bundle);
            // showNow commits right away, so the fragment is already added when this method
            // returns.
            fragment.showNow(fragmentManager, fragmentName);
        }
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
        // The view is moved into the dialog only when the dialog is an AlertDialog and the
        // fragment is shown as a dialog; in any other case no resize listener is added.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(
                        View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Re-runs the size adjustment on every layout pass, so the dialog follows the
                    // content as it grows or shrinks.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
