/*
 * Tablet dialog showing a scheduled meeting's details. showMeetingInfo stores the item and
 * autoAddInvitee as arguments and adds the fragment under the class name as tag, which
 * findFragment uses to find it again. Base-class callbacks open the notice child dialog or the
 * schedule dialog on the parent fragment manager. In dialog mode the info panel loses its side
 * margins and the dialog resizes on each layout pass.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.schedule.ScheduleMeetingDialog;
import com.belrozo.videobox.monitorlog.MeetingMonitorLog;
import com.belrozo.videobox.util.DialogHelper;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.libtools.utils.DefaultValues;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class MeetingInfoDialogFragment extends BaseMeetingInfoDialog {

  /**
   * Returns null for a null manager, a missing tag, or a fragment of another type under that tag.
   */
  public static MeetingInfoDialogFragment findFragment(@Nullable FragmentManager fm) {
    if (fm == null) {
      return null;
    }

    Fragment fragment = fm.findFragmentByTag(getFragmentTag());
    if (fragment instanceof MeetingInfoDialogFragment) {
      return ((MeetingInfoDialogFragment) fragment);
    }

    return null;
  }

  public static void showMeetingInfo(
          @NonNull FragmentManager fm,
          @Nullable ScheduledMeetingItem meetingItem,
          boolean autoAddInvitee) {
    // A fragment already shown under the class-name tag blocks a second one.
    if (!DialogFragmentUtils.shouldShow(fm, getFragmentTag(), null)) {
      return;
    }

    MeetingInfoDialogFragment fragment = new MeetingInfoDialogFragment();
    Bundle args = new Bundle();
    // The item may be null and is stored as a Serializable.
    args.putSerializable("meetingItem", meetingItem);
    args.putBoolean("autoAddInvitee", autoAddInvitee);
    fragment.setArguments(args);
    // show commits asynchronously, unlike the showNow used by the other dialogs here, so
    // findFragment may still return null right after this call.
    fragment.show(fm, getFragmentTag());
  }

  public static final String getFragmentTag() {
    return MeetingInfoDialogFragment.class.getName();
  }

  @Override
  protected int getLayoutId() {
    // A non-tablet context is only reported, and the tablet layout is still returned.
    if (!DefaultValues.isTablet(getContext())) {
      ErrorReporter.report("getLayoutId : should be tablet");
    }
    return R.layout.zm_meeting_info_tablet;
  }

  @Override
  protected void showNoticeDialog() {
    // The notice child is launched with the current meetingItem before the monitor log entry is
    // written.
    ChildFragmentLauncher.launch(getChildFragmentManager(), meetingItem);
    MeetingMonitorLog.log();
  }

  @Override
  protected void onScheduleSuccess(ScheduledMeetingItem meetingItem, boolean autoAddInvitee) {
    // Skipped when detached, because getParentFragmentManager needs an attached fragment.
    if (!isAdded()) {
      return;
    }

    ScheduleMeetingDialog.show(getParentFragmentManager(), meetingItem, autoAddInvitee);
  }

  @Override
  public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
    // Unlike the other tablet dialogs, the cancel-on-outside-touch setting is left at its default
    // here.
    return DialogHelper.createDialog(requireContext(), 0.7f);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Dialog dialog = getDialog();
    if (dialog instanceof androidx.appcompat.app.AlertDialog && getShowsDialog()) {
      // The margins of panelInfo are cleared only in dialog mode and only when its params support
      // margins; setLayoutParams reapplies the params.
      View panelInfo = view.findViewById(R.id.panelInfo);
      if (panelInfo != null) {
        ViewGroup.LayoutParams layoutParams = panelInfo.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
          ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart(0);
          ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd(0);
          panelInfo.setLayoutParams(layoutParams);
        }
      }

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

    // The root consumes every touch that reaches it, so taps on empty areas do not pass to views
    // beneath. This runs in both dialog and non-dialog mode.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      @SuppressLint("ClickableViewAccessibility")
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
  }
}
