/*
 * Shows the create-group screen as a dialog. Two static entry points meet in
 * showCreateGroupWithBundle, which adds the routing values to a bundle and shows the fragment
 * under a fixed tag. Results from inside come back through onFragmentResult, gain a close action
 * and go to both the contacts and chats route keys of the manager that getFragmentManagerByType(1)
 * returns. onViewCreated places the view inside the AlertDialog and keeps it sized as the layout
 * changes.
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
import com.belrozo.videobox.view.mm.MMCreateGroupFragment;

import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

/**
 * Create group dialog style
 */
public class CreateGroupDialogFragment extends MMCreateGroupFragment {
    public static void showCreateGroup(@NonNull FragmentManager fragmentManager, @NonNull String clazz, int requestCode) {
        // Convenience form that starts from a fresh, empty Bundle, so only the two routing values
        // end up in the arguments.
        showCreateGroupWithBundle(fragmentManager, clazz, requestCode, new Bundle());
    }

    /**
     * A null bundle returns without showing anything. Otherwise the caller's Bundle object itself
     * becomes the arguments and is written into.
     */
    public static void showCreateGroupWithBundle(@NonNull FragmentManager fragmentManager, @NonNull String clazz, int requestCode, @Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String fragmentName = "MMCreateGroupFragment";
        if (DialogFragmentUtils.shouldShow(fragmentManager, fragmentName, null)) {
            CreateGroupDialogFragment fragment = new CreateGroupDialogFragment();
            // These puts replace any entries with the same keys that the caller already placed in
            // the bundle.
            bundle.putString("route_target_classname", clazz);
            bundle.putInt("route_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, fragmentName);
        }
    }

    @Override
    public void dismiss() {
        // Closing runs through finishFragment(true) instead of the default dismissal.
        finishFragment(true);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogHelper.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(@Nullable Bundle result) {
        // A null result is ignored.
        if (result == null) {
            return;
        }

        FragmentManager manager = getFragmentManagerByType(1);
        if (manager != null) {
            result.putString("route_action", "fragment_route_close_from_dialog");
            // The same changed Bundle goes to both route keys, the contacts one first and then the
            // chats one, so a listener on either side receives the close action.
            manager.setFragmentResult("tablet_contacts_fragment_route", result);
            manager.setFragmentResult("tablet_chats_fragment_route", result);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        final Dialog dialog = getDialog();
        // Outside AlertDialog mode, the view is not moved and no listener is added.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(
                        View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Re-sizes the dialog after each layout change of the content.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
