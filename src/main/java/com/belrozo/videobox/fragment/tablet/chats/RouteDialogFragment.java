package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.BuddyInfoFragment;
import com.belrozo.videobox.util.DialogHelper;

import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

/**
 * Shows buddy details as a dialog with routing information. showWithRoute builds the arguments
 * from an optional extra bundle plus a title, a buddy JID and routing values, and shows the
 * fragment under a shared tag. onFragmentResult forwards results, marked with a close action, to
 * both the contacts and chats route keys of the manager that getFragmentManagerByType(1) returns.
 * onViewCreated hosts the view in the AlertDialog and resizes it on layout.
 */
public class RouteDialogFragment extends BuddyInfoFragment {

    public static void showWithRoute(
            @NonNull FragmentManager fragmentManager,
            @NonNull String title,
            Bundle bundle,
            @NonNull String buddyJid,
            @NonNull String routeTargetClassName,
            int requestCode) {
        String fragmentName = "ZMDialogFragment";
        if (DialogFragmentUtils.shouldShow(fragmentManager, fragmentName, null)) {
            RouteDialogFragment fragment = new RouteDialogFragment();
            Bundle args = new Bundle();
            // The extra bundle is kept twice: nested whole under "EXTRA_DATA" and flattened into
            // the top level with putAll. A null bundle adds neither.
            if (bundle != null) {
                args.putBundle("EXTRA_DATA", bundle);
                args.putAll(bundle);
            }
            // These puts come after putAll, so they override any keys of the same name from the
            // extra bundle. For example, if the bundle holds "route_request_code"=5 and
            // requestCode is 7, the top level ends with 7 while EXTRA_DATA still holds 5.
            args.putString("EXTRA_TITLE", title);
            args.putString("EXTRA_BUDDY_JID", buddyJid);
            args.putString("route_target_classname", routeTargetClassName);
            args.putInt("route_request_code", requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, fragmentName);
        }
    }

    @Override
    public void dismiss() {
        // Dismissal runs through finishFragment(true).
        finishFragment(true);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogHelper.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(@Nullable Bundle result) {
        // Results are dropped when null or when the fragment is no longer added.
        if (result == null || !isAdded()) {
            return;
        }

        FragmentManager manager = getFragmentManagerByType(1);
        if (manager != null) {
            result.putString("route_action", "fragment_route_close_from_dialog");
            // The one changed Bundle is sent first to the contacts route and then to the chats
            // route.
            manager.setFragmentResult("tablet_contacts_fragment_route", result);
            manager.setFragmentResult("tablet_chats_fragment_route", result);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        final Dialog dialog = getDialog();
        // Only an AlertDialog shown as a dialog receives the view and the layout listener.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(
                        View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Resizes the dialog after each layout change of the content.
                    adjustDialogSize(dialog);
                }
            });

        }
    }
}
