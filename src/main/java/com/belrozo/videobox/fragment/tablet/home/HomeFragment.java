/*
 * Tablet home screen that holds the meeting toolbar and an upcoming-meetings list. It lays them
 * out by orientation and refreshes them when meeting, conference-process or device-presence events
 * arrive. Listeners registered in onCreateView are removed in onDestroyView, so callbacks only
 * reach this fragment while its view exists. Most callbacks go through sinkFreshTransferMeeting,
 * which dismisses the waiting dialog and pushes an EventAction so that refreshToolbar runs on a
 * HomeFragment through the event task manager. Orientation changes go through
 * updateMeetingToolsLayout, which ends with a forced refresh.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.MessageDialogFragment2;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.utils.meeting.MeetingDialogUtils;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.schedule.ZmTabletMeetingToolbar;

import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.AppDatabase;
import us.zoom.proguard.ConfProcessListener;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.utils.FragmentDialogUtils;
import us.zoom.videomeetings.R;

public class HomeFragment extends DialogFragmentUtils implements ZMPTIMeetingMgr.IMeetingStatusListener, ConfProcessListener,
    PTUI.IPTMeetingListener {

  private static final String TAG = "ZmHomeFragment";

  private ConstraintLayout contentLayout;
  private ZmTabletMeetingToolbar meetingToolbar;
  private ZmHomeUpcomingMeetingView upcomingMeetingView;
  /**
   * Cached orientation that stays false until onCreateView or onConfigurationChanged sets it, so a
   * null context at creation gives the portrait layout.
   */
  private boolean isLandscape = false;

  /**
   * Replaces the waiting dialog, found by its tag in the child fragment manager, with a timeout
   * message. showNow commits at once, so the message is attached before this returns. The early
   * return matters because the child fragment manager is only usable while the fragment is
   * attached.
   */
  private void showTransferTimeoutDialog() {
    ZMLog.d(TAG, "transferTimeOut==");
    if (!isAdded()) {
      return;
    }

    FragmentDialogUtils.dismissByTag(getChildFragmentManager(), "join_onzoom_waiting_dialog");
    MessageDialogFragment2.newInstance(
            VideoBoxApplication.getNonNullInstance().getString(R.string.zm_transfer_meeting_timeout_msg_273688),
            VideoBoxApplication.getNonNullInstance().getString(R.string.zm_transfer_meeting_timeout_title_273688)
    ).showNow(getChildFragmentManager(), MessageDialogFragment2.class.getName());
  }

  /**
   * In portrait the upcoming list is hidden, and meetingTools spans full width with its end tied
   * to the root constraintLayout and a 20 px margin. In landscape the list is shown and
   * meetingTools stops at guidlineMiddle at half width. Cloning the current constraints first
   * leaves every other constraint unchanged. The side arguments are passed as raw ints.
   */
  private void updateMeetingToolsLayout(boolean landscape) {
    if (upcomingMeetingView == null || contentLayout == null) {
      return;
    }

    upcomingMeetingView.setVisibility(landscape ? View.VISIBLE : View.GONE);

    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(contentLayout);

    if (landscape) {
      constraintSet.connect(R.id.meetingTools, 7, R.id.guidlineMiddle, 6);
      constraintSet.constrainPercentWidth(R.id.meetingTools, 0.5f);
    } else {
      constraintSet.connect(R.id.meetingTools, 7, R.id.constraintLayout, 7, 20);
      constraintSet.constrainPercentWidth(R.id.meetingTools, 1f);
    }

    // None of the edits above reach the screen until applyTo runs.
    constraintSet.applyTo(contentLayout);

    // Refreshing after the relayout means a list that has just become visible is loaded with
    // forceRefresh true.
    refreshAll();
  }

  /**
   * forceRefresh goes only to the upcoming list, and the toolbar refresh takes no flag. A hidden
   * list is skipped, so in portrait only the toolbar is refreshed.
   */
  private void refreshToolbar(boolean forceRefresh) {
    dismissWaitingDialog();
    if (meetingToolbar != null) {
      meetingToolbar.refresh();
    }

    // check upcoming list
    if (upcomingMeetingView != null && upcomingMeetingView.getVisibility() == View.VISIBLE) {
      upcomingMeetingView.refreshMeetings(forceRefresh);
    }
  }

  private void dismissWaitingDialog() {
    if (!isAdded()) {
      return;
    }

    ZMLog.d(TAG, "dismissWaitingDialog==");
    MeetingDialogUtils.dismissWaitingDialog(getChildFragmentManager());
  }

  private void refreshAll() {
    refreshToolbar(true);
  }

  /**
   * Instead of touching views directly, this pushes an EventAction whose run receives the UI
   * element and refreshes it without forcing the upcoming list. It does nothing while the fragment
   * is detached.
   */
  private void sinkFreshTransferMeeting() {
    ZMLog.d(TAG, "sinkFreshTransferMeeting: ");
    if (!isAdded()) {
      return;
    }

    dismissWaitingDialog();

    getNonNullEventTaskManagerOrThrowException().push(
        new EventAction("sinkTrandferMeeting") {
          @Override
          public void run(@NonNull IUIElement listener) {
            if (listener instanceof HomeFragment) {
              ((HomeFragment) listener).refreshToolbar(false);
            }
          }
        }
    );
  }

  private final PTUI.IPTUIListener ptuiListener = new PTUI.SimplePTUIListener() {
    @Override
    public void onPTAppEvent(int event, long result) {
      // Only event code 22 is handled, and only when no call is active; every other event is
      // ignored.
      if (event == 22) {
        if (!PTApp.getInstance().hasActiveCall()) {
          sinkFreshTransferMeeting();
        }
      }
    }
  };

  private final ZoomMessengerUI.IZoomMessengerUIListener zoomMessengerListener =
      new ZoomMessengerUI.SimpleZoomMessengerUIListener() {
    @Override
    public void Notify_MyDeviceListInfoReady() {
      sinkFreshTransferMeeting();
    }

    @Override
    public void Notify_MyDeviceListPresenceChange() {
      sinkFreshTransferMeeting();
    }
  };

  /**
   * The action takes the parent fragment manager from the HomeFragment passed to run, not from the
   * captured instance, and opens the info dialog with autoAddInvitee true.
   */
  public void showScheduledMeetingInfo(ScheduledMeetingItem meetingItem) {
    if (!isAdded()) {
      return;
    }

    getNonNullEventTaskManagerOrThrowException().push(
        new EventAction("onScheduleSuccess") {
          @Override
          public void run(@NonNull IUIElement listener) {
            if (listener instanceof HomeFragment) {
              final FragmentManager fm = ((HomeFragment) listener).getParentFragmentManager();
              MeetingInfoDialogFragment.showMeetingInfo(fm, meetingItem, true);
            }
          }
        }
    );
  }

  //========================================= IMeetingStatusListener ====================================
  @Override
  public void onMeetingListLoadDone(ZMPTIMeetingMgr.SourceMeetingList sourceMeetingList) {
    // A finished meeting-list load forces a full refresh, which includes the upcoming list when it
    // is visible.
    refreshAll();
  }

  @Override
  public void onConfProcessStarted() {
    ZMLog.d(TAG, "onConfProcessStarted==");
    sinkFreshTransferMeeting();
  }

  @Override
  public void onConfProcessStopped() {
    ZMLog.d(TAG, "onConfProcessStopped==");
    sinkFreshTransferMeeting();
  }

  //========================================= Fragment life cycle =================================
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The orientation is read from the configuration being delivered rather than from AppDatabase,
    // so the layout follows this rotation.
    isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    updateMeetingToolsLayout(isLandscape);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Because it is inflated with a null parent, the root element's layout_* attributes are not
    // applied here.
    View view = inflater.inflate(R.layout.zm_fragment_home, null);

    contentLayout = view.findViewById(R.id.constraintLayout);
    meetingToolbar = view.findViewById(R.id.meetingTools);
    upcomingMeetingView = view.findViewById(R.id.upCommingMeetings);

    // update portrait/landscape
    Context context = getContext();
    if (context != null) {
      isLandscape = AppDatabase.isLandscape(context);
    }

    // Each of these three registrations is undone in onDestroyView. Adding one here without
    // removing it there would keep delivering callbacks after the view is gone.
    ZoomMessengerUI.getInstance().addListener(zoomMessengerListener);
    PTUI.getInstance().addPTMeetingListener(this);
    PTUI.getInstance().addPTUIListener(ptuiListener);

    if (upcomingMeetingView != null) {
      // The parent fragment must be set before updateMeetingToolsLayout, which can call
      // refreshMeetings on this view.
      upcomingMeetingView.setParentFragment(this);
    }

    updateMeetingToolsLayout(isLandscape);

    if (meetingToolbar != null) {
      // The toolbar only gets this reference after the first refresh inside
      // updateMeetingToolsLayout has already run.
      meetingToolbar.setHomeFragment(this);
    }

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ZoomMessengerUI.getInstance().removeListener(zoomMessengerListener);
    PTUI.getInstance().removePTMeetingListener(this);
    PTUI.getInstance().removePTUIListener(ptuiListener);
  }

  @Override
  public void onPTMeetingEvent(int eventType, long inting) {
    // Only event 38 is handled, and the long argument is unused. It is routed through the event
    // task manager like the other callbacks, so a HomeFragment shows the timeout dialog.
    if (eventType == 38) {
      if (!isAdded()) {
        return;
      }

      getNonNullEventTaskManagerOrThrowException().push(
          new EventAction("sinkTrandferMeeting") {
            @Override
            public void run(@NonNull IUIElement listener) {
              if (listener instanceof HomeFragment) {
                ((HomeFragment) listener).showTransferTimeoutDialog();
              }
            }
          }
      );
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (upcomingMeetingView != null) {
      // The pause is forwarded to the upcoming list, but there is no matching resume call;
      // onResume forces refreshAll instead.
      upcomingMeetingView.onParentPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshAll();
  }
}
