/*
 * Shows the classification level picker as a dialog. The static entry point fills the arguments
 * and shows the fragment under a shared dialog tag. onFragmentResult sends results, marked with a
 * close action, to the contacts route of the manager that getFragmentManagerByType(1) returns.
 * onViewCreated puts the view inside the AlertDialog and keeps it sized on layout, and dismiss
 * goes through finishFragment(true).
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

import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

/**
 * Classification level selection dialog style
 */
public class ClassificationLevelDialogFragment extends com.belrozo.videobox.fragment.ClassificationLevelFragment {

    /**
     * Only the UI mode, the selected level id, the target class name and the request code come
     * from the caller. The group id and the operate flag are fixed here.
     */
    public static void showClassificationLevel(
            @NonNull FragmentManager fragmentManager,
            @NonNull String clazz,
            int uiMode,
            @Nullable String localClassificationLevelID,
            int requestCode) {
        String fragmentName = "ZMDialogFragment";
        // If shouldShow refuses the tag, no fragment is made and the call returns silently.
        if (DialogFragmentUtils.shouldShow(fragmentManager, fragmentName, null)) {
            ClassificationLevelDialogFragment fragment = new ClassificationLevelDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("classification_level_ui_mode", uiMode);
            bundle.putString("classification_level_group_id", "");
            bundle.putBoolean("classification_level_group_is_operate", true);
            // The selected id may be null; putString then stores a null value under the key.
            bundle.putString("selected_classification_level_id", localClassificationLevelID);
            bundle.putString("route_target_classname", clazz);
            bundle.putInt("route_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, fragmentName);
        }
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogHelper.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(@Nullable Bundle result) {
        // Null results stop here without being forwarded.
        if (result == null) {
            return;
        }

        FragmentManager manager = getFragmentManagerByType(1);
        if (manager != null) {
            // The same Bundle is changed in place and then handed on, and only the contacts route
            // key is notified.
            result.putString("route_action", "fragment_route_close_from_dialog");
            manager.setFragmentResult("tablet_contacts_fragment_route", result);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        final Dialog dialog = getDialog();
        // The view is hosted and the resize listener added only in AlertDialog mode.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(
                        View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Runs on every layout pass to keep the dialog fitted to its content.
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // Dismissal is routed through finishFragment(true) rather than the base DialogFragment
        // behaviour.
        finishFragment(true);
    }
}
