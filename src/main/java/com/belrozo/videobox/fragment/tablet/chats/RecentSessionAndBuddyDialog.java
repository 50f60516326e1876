/*
 * Shows the recent-session-and-buddy picker from MMSelectRecentSessionAndBuddyFragment as a dialog
 * on tablet layouts. show packs a SelectParams and a route target class name into the fragment
 * arguments, then shows the fragment at once. onCreateDialog and onViewCreated place the
 * fragment's view in a DialogHelper dialog and re-run adjustDialogSize after each layout.
 * onFragmentResult tags a result with a route action and posts it to the chat and contacts route
 * keys on the manager from getFragmentManagerByType(1).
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
import com.belrozo.videobox.fragment.MMSelectRecentSessionAndBuddyFragment;
import com.belrozo.videobox.util.DialogHelper;

import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class RecentSessionAndBuddyDialog extends MMSelectRecentSessionAndBuddyFragment {

    /**
     * params must be non-null, since every value is read from it. The same tag string goes to
     * shouldShow and to showNow, so both must change together. When shouldShow returns false, no
     * fragment is built.
     */
    public static void show(FragmentManager fragmentManager, String classname, SelectParams params) {
        if (DialogFragmentUtils.shouldShow(fragmentManager, "MMSelectRecentSessionAndBuddyFragment", null)) {
            RecentSessionAndBuddyDialog fragment = new RecentSessionAndBuddyDialog();
            Bundle args = new Bundle();
            args.putBoolean("containE2E", params.isContainE2E());
            args.putBoolean("containBlock", params.isContainBlock());
            args.putBoolean("containMyNotes", params.isContainMyNotes());
            args.putBoolean("onlysameorg", params.isOnlySameOrg());
            args.putBoolean("mIsExternalUsersCanAddExternalUsers", params.isExternalUsersCanAddExternalUsers());
            args.putSerializable("recent_session_parameter", params.getRecentSessionParameter());
            // actionSendIntent is stored only when present, while hint and editHint below are
            // stored even when they are null.
            if (params.getActionSendIntent() != null) {
                args.putParcelable("actionSendIntent", params.getActionSendIntent());
            }
            args.putString("hint", params.getHint());
            args.putBoolean("externalUserCanBeAdded", params.isExternalUserCanBeAdded());
            args.putString("editHint", params.getEditHint());
            args.putInt("max", params.getMax());
            // preSelectedDisable is written only together with preSelected. With no preselection
            // the key is absent, so Bundle.getBoolean on it yields false.
            if (params.getPreSelected() != null) {
                args.putStringArrayList("preSelected", params.getPreSelected());
                args.putBoolean("preSelectedDisable", params.isPreSelectedDisable());
            }
            args.putInt("min", params.getMin());
            args.putString("route_target_classname", classname);
            args.putInt("route_request_code", params.getRouteRequestCode());
            fragment.setArguments(args);
            // showNow commits the fragment transaction immediately instead of queuing it.
            fragment.showNow(fragmentManager, "MMSelectRecentSessionAndBuddyFragment");
        }
    }

    /**
     * Sends every dismiss call, from this class or from outside it, through finishFragment(true)
     * instead of the DialogFragment default.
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
        // setPadding sets all four sides, so any left, top or right padding the view had is reset
        // to zero.
        view.setPadding(0, 0, 0, padding);
        Dialog dialog = getDialog();
        // If the dialog is not a AlertDialog, or the fragment is not shown as a dialog, no sizing listener
        // is attached.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            // The listener is never removed, and it calls adjustDialogSize after every layout pass
            // of the view, the first one included.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void onFragmentResult(final Bundle resultBundle) {
        // super runs before route_action is added, so it sees the bundle as it was received.
        super.onFragmentResult(resultBundle);
        if (resultBundle == null) return;
        FragmentManager fragmentManager = getFragmentManagerByType(1);
        if (fragmentManager == null) return;
        // The key is written into the caller's own bundle, and that one instance is then posted
        // under both route keys.
        resultBundle.putString("route_action", "fragment_route_close_from_dialog");
        fragmentManager.setFragmentResult("tablet_chats_fragment_route", resultBundle);
        fragmentManager.setFragmentResult("tablet_contacts_fragment_route", resultBundle);
    }
}
