/*
 * Shows the session-and-buddy picker from BaseSelectSessionAndBuddyFragment as a dialog on tablet
 * layouts. The show overloads copy an optional result bundle and the selection flags into the
 * fragment arguments, then show the fragment at once. onViewCreated places the view in the
 * DialogHelper dialog and re-runs adjustDialogSize after each layout. onFragmentResult tags the
 * result with a route action and posts it under five route keys on the manager from
 * getFragmentManagerByType(1).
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
import com.belrozo.videobox.fragment.BaseSelectSessionAndBuddyFragment;
import com.belrozo.videobox.util.DialogHelper;

import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class SelectSessionAndBuddyDialog extends BaseSelectSessionAndBuddyFragment {

    /**
     * Shorter form that passes false for containMyNotes and 0 for uiModeSelectSession, then
     * delegates to the full overload.
     */
    public static void show(FragmentManager fragmentManager, String classname, @Nullable Bundle resultdata,
            boolean containE2E, boolean containBlock, boolean containThirdGroup, int route_request_code, boolean showOnlyNonFileIntegrationChannels) {
        show(fragmentManager, classname, resultdata, containE2E, containBlock, false, 0,
                containThirdGroup, route_request_code, showOnlyNonFileIntegrationChannels);
    }

    public static void show(FragmentManager fragmentManager, String classname, @Nullable Bundle resultdata,
            boolean containE2E, boolean containBlock, boolean containMyNotes, int uiModeSelectSession,
            boolean containThirdGroup, int route_request_code, boolean showOnlyNonFileIntegrationChannels) {
        if (DialogFragmentUtils.shouldShow(fragmentManager, "MMSelectSessionAndBuddyFragment", null)) {
            SelectSessionAndBuddyDialog fragment = new SelectSessionAndBuddyDialog();
            Bundle args = new Bundle();
            // resultdata is both merged flat into the arguments and kept whole under resultData.
            // When it is null, neither of these happens.
            if (resultdata != null) {
                args.putAll(resultdata);
                args.putBundle("resultData", resultdata);
            }
            // These puts run after the merge. A key in resultdata with the same name, for example
            // containE2E, is therefore overwritten by the parameter value.
            args.putBoolean("containE2E", containE2E);
            args.putBoolean("containBlock", containBlock);
            args.putBoolean("containMyNotes", containMyNotes);
            args.putInt("uiModeSelectSession", uiModeSelectSession);
            args.putBoolean("Contain3rdGroup", containThirdGroup);
            args.putBoolean("showOnlyNonFileIntegrationChannels", showOnlyNonFileIntegrationChannels);
            args.putString("route_target_classname", classname);
            args.putInt("route_request_code", route_request_code);
            fragment.setArguments(args);
            // The tag matches the one checked by shouldShow above. showNow commits the transaction
            // immediately.
            fragment.showNow(fragmentManager, "MMSelectSessionAndBuddyFragment");
        }
    }

    /**
     * Every dismiss goes through finishFragment(true) instead of the DialogFragment default.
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
        // All four sides are set here, so only the bottom keeps any padding.
        view.setPadding(0, 0, 0, padding);
        Dialog dialog = getDialog();
        // The listener is attached only for a AlertDialog dialog that is actually shown as a dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            // Never removed; it calls adjustDialogSize after each layout pass of the view.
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
        // super sees the bundle before route_action is added to it.
        super.onFragmentResult(resultBundle);
        if (resultBundle == null) return;
        FragmentManager fragmentManager = getFragmentManagerByType(1);
        if (fragmentManager == null) return;
        // This mutates the caller's bundle. The same instance is then posted under all five keys,
        // in the order listed.
        resultBundle.putString("route_action", "fragment_route_close_from_dialog");
        fragmentManager.setFragmentResult("tablet_settings_fragment_route", resultBundle);
        fragmentManager.setFragmentResult("content_file_viewer_fragment_route", resultBundle);
        fragmentManager.setFragmentResult("tablet_chats_fragment_route", resultBundle);
        fragmentManager.setFragmentResult("TABLET_MM_THREAD_FRAGMENT_ROUTE", resultBundle);
        fragmentManager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", resultBundle);
    }
}
