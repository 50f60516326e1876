/*
 * Shows the session files list from MMSessionFilesFragment as a tablet dialog. show stores the
 * session id, the file mode, an optional folder and a route request code as arguments, then shows
 * the fragment immediately. onCreateDialog and onViewCreated host the fragment's view in a
 * DialogHelper dialog and re-run adjustDialogSize on each layout.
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
import com.belrozo.videobox.model.ZmFolder;
import com.belrozo.videobox.util.DialogHelper;
import com.belrozo.videobox.view.mm.MMSessionFilesFragment;

import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class SessionFilesDialog extends MMSessionFilesFragment {

    /**
     * The tag is the superclass name, not the name of SessionFilesDialog. The same tag is used for
     * both shouldShow and showNow.
     */
    private static final String CLASS_NAME = MMSessionFilesFragment.class.getName();

    /**
     *
     * @param sessionId the session id
     * @param fileMode  the file mode
     * @param fileStorageInfo the folder to show; left out of the arguments when null
     */
    public static void show(FragmentManager fragmentManager, String sessionId, int fileMode, ZmFolder fileStorageInfo, int route_request_code) {
        if (DialogFragmentUtils.shouldShow(fragmentManager, CLASS_NAME, null)) {
            SessionFilesDialog fragment = new SessionFilesDialog();
            Bundle args = new Bundle();
            args.putString("sessionId", sessionId);
            args.putInt("fileMode", fileMode);
            if (fileStorageInfo != null) {
                args.putSerializable("fileStorageInfo", fileStorageInfo);
            }
            args.putInt("route_request_code", route_request_code);
            fragment.setArguments(args);
            // showNow commits at once, under the same tag that shouldShow checked.
            fragment.showNow(fragmentManager, CLASS_NAME);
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
        // setPadding sets all four sides, so any existing left, top or right padding is cleared.
        view.setPadding(0, 0, 0, padding);
        Dialog dialog = getDialog();
        // Sizing is adjusted only for a AlertDialog dialog that is shown as a dialog; the listener stays
        // for the life of the view.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            // Calls adjustDialogSize after every layout pass of the view, the first one included.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
