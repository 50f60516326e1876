/*
 * Tablet dialog for hosting a meeting now or, through the base class, scheduling one. startMeeting
 * reads the video and option check boxes, then either hands the choice to the paired-room dialog
 * or starts the meeting directly. A successful schedule pushes an EventAction that opens the
 * meeting info dialog. The dialog comes from DialogHelper, ignores outside touches and resizes on
 * every layout pass.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.PairedZRMeetingDialog;
import com.belrozo.videobox.ptapp.ZmZRMgr;
import com.belrozo.videobox.util.EditTextHelper;
import com.belrozo.videobox.util.DialogHelper;
import com.belrozo.videobox.utils.meeting.MeetingDialogUtils;
import com.belrozo.videobox.utils.meeting.MeetingStateUtil;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class HostMeetingDialogFragment extends BaseHostMeetingDialog {

  private static final String TAG = "ZmHostMeetingDialogFragment_v2";

  public static void show(@NonNull FragmentManager fm) {
    // shouldShow with this TAG keeps a second copy from being added, and showNow commits
    // synchronously.
    if (!DialogFragmentUtils.shouldShow(fm, TAG, null)) {
      return;
    }

    HostMeetingDialogFragment fragment = new HostMeetingDialogFragment();
    fragment.showNow(fm, TAG);
  }

  @Override
  protected void startMeeting() {
    // Both check boxes are base-class fields, and if either is missing nothing starts.
    if (videoOnCheckBox == null || optionCheckBox == null) {
      return;
    }
    // get the activity hosting the view
    FragmentActivity activity = EditTextHelper.getActivityOf(videoOnCheckBox);
    if (activity == null) {
      return;
    }
    boolean videoOn = videoOnCheckBox.isChecked();
    // Expansion is requested only when the option box is checked and no meeting has started. For
    // example, a checked box while a meeting is running gives false.
    boolean needExpandMeeting = optionCheckBox.isChecked() && !MeetingStateUtil.isMeetingStarted(null);
    // When paired room info exists, the two flags go to PairedZRMeetingDialog and the meeting is
    // not started here.
    if (ZmZRMgr.getInstance().hasPairedZRInfo()) {
      PairedZRMeetingDialog.show(activity.getSupportFragmentManager(),
              videoOn, needExpandMeeting);
    } else {
      MeetingDialogUtils.startMeeting(activity, videoOn, needExpandMeeting);
    }
  }

  @Override
  protected void onScheduleSuccess(ScheduledMeetingItem meetingItem) {
    if (getActivity() == null) {
      return;
    }

    if (meetingItem == null) {
      return;
    }

    // The event task manager is reached only through ZMActivity. Any other host is reported as a
    // ClassCastException, and the info dialog is not shown.
    if (!(getActivity() instanceof ZMActivity)) {
      ErrorReporter.report(new ClassCastException(TAG + "-> onScheduleSuccess: " + getActivity()));
      return;
    }

    ((ZMActivity) getActivity()).getNonNullEventTaskManagerOrThrowException().push(
        new EventAction("onScheduleSuccess") {
          @Override
          public void run(@NonNull IUIElement listener) {
            // The fragment manager is resolved when the action runs, not when it is pushed, and a
            // null result skips the dialog.
            FragmentManager fm = getFragmentManagerByType(2);
            if (fm != null) {
              MeetingInfoDialogFragment.showMeetingInfo(fm, meetingItem, true);
            }
          }
        }
    );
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
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Bottom padding is set before the dialog checks, so it also applies when the fragment is not
    // shown as a dialog.
    view.setPadding(
        0,
        0,
        0,
        VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size)
    );

    Dialog dialog = getDialog();
    if (!(dialog instanceof androidx.appcompat.app.AlertDialog)) {
      return;
    }

    if (!getShowsDialog()) {
      return;
    }

    ((androidx.appcompat.app.AlertDialog) dialog).setView(view);

    // Every layout change recomputes the window size through adjustDialogSize, so the dialog
    // follows its content.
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
