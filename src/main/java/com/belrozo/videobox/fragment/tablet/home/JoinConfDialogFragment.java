/*
 * Tablet dialog for joining a meeting by number, prefilled from optional arguments. It focuses the
 * number field on resume and, when dismissed, sets the activity window's soft-input state to
 * hidden. In dialog mode the view is padded, set on the AlertDialog and resized on each layout
 * change.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.util.DialogHelper;

import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class JoinConfDialogFragment extends BaseJoinConfDialog {

  private static final String TAG = "ZmJoinConfDialogFragment";

  public static void showJoinConfDialog(
          @NonNull FragmentManager fm,
          @Nullable String number,
          @Nullable String screenName) {
    // A dialog already shown under this TAG blocks a second one.
    if (!DialogFragmentUtils.shouldShow(fm, TAG, null)) {
      return;
    }

    JoinConfDialogFragment fragment = new JoinConfDialogFragment();
    Bundle args = new Bundle();
    // Either value may be null; they are stored under hangoutNumber and screenName for the base
    // class to read.
    args.putString("hangoutNumber", number);
    args.putString("screenName", screenName);
    fragment.setArguments(args);
    fragment.showNow(fm, TAG);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
    Dialog dialog = DialogHelper.createDialog(requireContext(), 0.7f);
    // Touches outside the dialog do not dismiss it.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }


  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    Activity activity = getActivity();
    // Base dismissal runs first, and without an activity or window there is nothing to adjust.
    if (activity == null) {
      return;
    }
    Window window = activity.getWindow();
    if (window == null) {
      return;
    }
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
  }

  @Override
  public void onResume() {
    super.onResume();
    // A null dialog means the fragment is not shown as a dialog, so focus is not requested.
    if (getDialog() == null) {
      return;
    }

    // request focus on the conference number field
    View view = getView();
    if (view != null) {
      View focusedView = view.findViewById(R.id.edtConfNumber);
      // Focus is requested only when the found view is an EditText, so a missing id gives null and
      // is skipped.
      if (focusedView instanceof EditText) {
        focusedView.requestFocus();
      }
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Dialog dialog = getDialog();
    if (!(dialog instanceof androidx.appcompat.app.AlertDialog)) {
      return;
    }

    if (!getShowsDialog()) {
      return;
    }

    // Unlike HostMeetingDialogFragment, padding is applied only in dialog mode, after both checks
    // pass.
    view.setPadding(
        0,
        0,
        0,
        requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size)
    );

    ((androidx.appcompat.app.AlertDialog) dialog).setView(view);

    view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v,
                                 int left,
                                 int top,
                                 int right,
                                 int bottom,
                                 int oldLeft,
                                 int oldTop,
                                 int oldRight,
                                 int oldBottom) {
        adjustDialogSize(dialog);
      }
    });
  }
}
