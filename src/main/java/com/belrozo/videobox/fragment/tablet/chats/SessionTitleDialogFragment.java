/*
 * Shows IM session details as a dialog. The static entry point rejects an empty session and shows
 * the fragment under the superclass tag. On tablets, onViewCreated restyles the title bar, shows
 * the close button and hides the back button, and it always hosts the view inside the AlertDialog
 * and resizes it on layout. The close and back clicks, dismiss and the tablet-only EventBus
 * DismissEvent all end in finishFragment(true).
 */
package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SessionInfoFragment;
import com.belrozo.videobox.util.DialogHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.libtools.utils.DefaultValues;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.DismissEvent;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

/**
 * IM session dialog style
 */
public class SessionTitleDialogFragment extends SessionInfoFragment {

    /**
     * A null or empty session returns before shouldShow is asked.
     */
    public static void showSession(@NonNull FragmentManager fragmentManager, @Nullable String session) {
        if (StringUtils.isEmptyOrNull(session)) {
            return;
        }
        // Uses the superclass's FRAGMENT_TAG, so shouldShow checks the same tag as the base
        // screen.
        String fragmentName = SessionInfoFragment.FRAGMENT_TAG;
        if (DialogFragmentUtils.shouldShow(fragmentManager, fragmentName, null)) {
            SessionTitleDialogFragment fragment = new SessionTitleDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("session", session);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, fragmentName);
        }
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogHelper.createDialog(requireContext(), 0.7f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DismissEvent dismissEvent) {
        // This checks only for a tablet, not isAdded as similar dialogs do. On other devices every
        // DismissEvent is ignored.
        if (!DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            return;
        }
        if (dismissEvent.shouldDismiss()) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title bar changes apply on tablets only: a visible white bar with primary text
        // color, a visible close button and a hidden back button. Both buttons route their clicks
        // to this fragment's onClick.
        if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            view.findViewById(R.id.panelTitleBar).setVisibility(View.VISIBLE);
            view.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
            ((TextView) view.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));

            view.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnClose).setOnClickListener(this);

            view.findViewById(R.id.btnBack).setVisibility(View.GONE);
            view.findViewById(R.id.btnBack).setOnClickListener(this);
        }

        // Padding and dialog hosting below apply on every device, not only tablets.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        final Dialog dialog = getDialog();
        // The view moves into the dialog only for an AlertDialog in dialog mode.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(
                        View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Keeps the dialog sized to its content after every layout change.
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // Dismissal goes through finishFragment(true) instead of the base DialogFragment path.
        finishFragment(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Close and back both dismiss; any other id reaching this override does nothing here.
        if (id == R.id.btnClose || id == R.id.btnBack) {
            dismiss();
        }
    }
}
