/*
 * Routes conference events to the picture-in-picture view models. On attach it registers observers
 * for meeting commands, video commands, UI commands and live data. Each observer looks up a view
 * model by class name through ConfViewModelManager for the current activity and forwards the
 * event; most first report and drop a null payload. Display and orientation changes reach
 * ConfDisplayModel only between activity start and stop, because the display listener is added and
 * removed from those lifecycle callbacks. A single Handler carries delayed work, and onDestroy
 * clears it before tearing down the shared UI listeners; tips go through protected hooks whose
 * bodies are empty here.
 */
package com.belrozo.videobox.conference.ui.proxy.pip;

import android.app.Activity;
import android.os.Handler;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.AttendeeValue;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.DisplayModule;
import com.belrozo.videobox.conference.module.FocusModeModule;
import com.belrozo.videobox.conference.module.UiListenerManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.ui.proxy.BaseConfUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfDisplayModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfSubModel;
import com.belrozo.videobox.conference.viewmodel.model.PipLayoutModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipLayoutViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipVideoModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.TipInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEventsInfo;
import com.belrozo.videobox.utils.meeting.MeetingInfo;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import us.zoom.proguard.TipHelper;

import java.util.HashMap;

import us.zoom.business.BusinessConstants;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.helper.ActivityStack;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.ConfActivityListener;
import us.zoom.proguard.HostChangeInfo;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Holds no conference state of its own beyond the handler and the display listener. Everything
 * else is read fresh from singletons (ConfInstManager, ConfViewModelManager, DisplayModule) at
 * each event, so handlers see the state current when the event arrives, not a snapshot taken at
 * attach time.
 */
public class PipDialogUiProxy extends BaseConfUIProxy {

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the proxy and runs posted work there. It is handed to both autoStartVideo calls,
     * and onDestroy clears every pending callback on it.
     */
    protected Handler handler = new Handler();

    /**
     * One instance is used for both add and remove, so DisplayModule can match it on removal;
     * creating a new listener per add would leave the earlier one registered.
     */
    private DisplayModule.DisplayListener displayListener = new DisplayModule.DisplayListener() {
        @Override
        public void onDisplayChanged() {
            // The model is resolved on every callback rather than cached; when no model exists for
            // the activity the event is simply dropped.
            ConfDisplayModel model =
                (ConfDisplayModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), ConfDisplayModel.class.getName());
            if (model != null) {
                model.refreshDisplay();
            }
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // The orientation value is passed through unchanged; this proxy does not interpret it.
            ConfDisplayModel model =
                (ConfDisplayModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), ConfDisplayModel.class.getName());
            if (model != null) {
                model.updateOrientation(orientation);
            }
        }
    };

    @Override
    public void onAttach(@NonNull ZMActivity activity) {
        // super.onAttach runs first so getActivity() returns the attached activity in
        // addUIListeners and in the observers, which report and stop when it is null.
        super.onAttach(activity);
        addUIListeners();
        // Each register method builds a collection of observers and hands it to confCmdRegistrar
        // with the activity passed as both arguments; integer keys are matched by value, so
        // changing a key number moves its handler to a different command.
        registerMeetingCmdListeners(activity);
        registerVideoCmdListeners(activity);
        registerLiveDataObservers(activity);
        registerUICmdListeners(activity);
        // Display listening follows start and stop, so ConfDisplayModel gets display and
        // orientation changes only while the activity is started; two starts without a stop would
        // call addDisplayListener twice with the same listener.
        ConfActivityHelper.addActivityListener(activity, new ConfActivityListener() {
            @Override
            public void onActivityStarted() {
                addDisplayListener();
            }

            @Override
            public void onActivityStopped() {
                removeDisplayListener();
            }
        });
    }

    /**
     * ConfSubModel is told about the start before the display listener is added, so it refreshes
     * even if no display change follows.
     */
    protected void addDisplayListener() {
        ZMActivity activity = getActivity();
        ConfSubModel subModel =
                (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(activity, ConfSubModel.class.getName());
        if (subModel != null) {
            subModel.onActivityStarted();
        }
        DisplayModule.getInstance().addDisplayListener(displayListener);
    }

    /**
     * Only unsubscribes; unlike the start path, ConfSubModel is not notified of the stop.
     */
    protected void removeDisplayListener() {
        DisplayModule.getInstance().removeDisplayListener(displayListener);
    }

    @Override
    protected String getTag() {
        // Used as the log tag for every ZMLog call in this class.
        return "ZmConfDialogUIProxy";
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, so removeUIListeners works with whatever activity the base
        // class still holds at this point.
        removeUIListeners();
        // A null token removes every pending callback and message, including the one-second pip
        // check posted by the key 7 meeting observer, so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Adds the process-wide listeners through the UiListenerManager singleton; the activity is
     * only checked for null and is not passed on.
     */
    protected void addUIListeners() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.report("addUIListeners");
            return;
        }
        UiListenerManager.getInstance().addUIListeners();
    }

    /**
     * The conference activity and ZmConfPipActivity share the UiListenerManager listeners, so they
     * are removed only when the counterpart activity is absent from ActivityStack. Example:
     * finishing the pip activity while the conference activity is still stacked leaves the
     * listeners registered.
     */
    protected void removeUIListeners() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.report("removeUIListeners");
            return;
        }
        // Display and focus-mode registrations for this activity are undone only while still in a
        // meeting; outside a meeting they are left as they are.
        if (ConfInstManager.getInstance().getConfStatus().isInMeeting()) {
            DisplayModule.getInstance().resetDisplay();
            DisplayModule.getInstance().unregisterActivity(activity);
            FocusModeModule.getInstance().unregisterListeners(activity);
        }
        Activity anotherActivity;
        // Picks the counterpart: from the pip activity it looks for the conference activity class,
        // from any other activity it looks for ZmConfPipActivity.
        if (activity instanceof ZmConfPipActivity) {
            anotherActivity = ActivityStack.getInstance().getActivityByName(ConfActivityHelper.getConfActivityClass().getName());
        } else {
            anotherActivity = ActivityStack.getInstance().getActivityByName(ZmConfPipActivity.class.getName());
        }
        ZMLog.d(getTag(), "removeUIListeners() called activity 1" + anotherActivity);
        if (anotherActivity == null) {
            UiListenerManager.getInstance().removeUIListeners();
        }
    }

    protected void registerMeetingCmdListeners(ZMActivity activity) {
        // A SparseArray keyed by plain integers; a second put with the same key would replace the
        // first observer.
        SparseArray<Observer> callbackList = new SparseArray<>();
        callbackList.put(1, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable UserStatusInfo data) {
                if (data == null) {
                    ErrorReporter.report("CMD_HOST_CHANGED");
                    return;
                }
                // Key 1 triggers the layout reset for any non-null payload, without checking what
                // changed.
                onShareFocusModeChanged();
            }
        });

        callbackList.put(51, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable UserStatusInfo data) {
                if (data == null) {
                    ErrorReporter.report("CMD_USER_REVOKECOHOST");
                    return;
                }
                // Keys 51 and 50 share this rule: only a change that ConfHelper.isCoHostChanged
                // confirms resets the layout, other status updates under these keys are ignored.
                if (ConfHelper.isCoHostChanged(data)) {
                    onShareFocusModeChanged();
                }
            }
        });

        callbackList.put(50, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable UserStatusInfo data) {
                if (data == null) {
                    ErrorReporter.report("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                if (ConfHelper.isCoHostChanged(data)) {
                    onShareFocusModeChanged();
                }
            }
        });

        callbackList.put(25, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable final UserStatusInfo data) {
                if (data == null) {
                    ErrorReporter.report("CMD_VIDEO_MUTEBYHOST");
                    return;
                }
                // The mute, the message choice and the tip are all handled in
                // onUserVideoMutedByHost.
                onUserVideoMutedByHost(data);
            }
        });

        callbackList.put(19, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable UserStatusInfo data) {
                if (data == null) {
                    ErrorReporter.report("CMD_TALKING_VIDEO");
                    return;
                }
                PipVideoModel model =
                        (PipVideoModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), PipModel.class.getName());
                if (model != null) {
                    model.onTalkingVideo(data);
                }
            }
        });

        callbackList.put(7, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable UserStatusInfo data) {
                if (data == null) {
                    ErrorReporter.report("CMD_ACTIVE_VIDEO_FOR_DECK");
                    return;
                }

                PipVideoModel model =
                        (PipVideoModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), PipModel.class.getName());
                if (model != null) {
                    // When the model reports the deck video as already active nothing is
                    // scheduled; otherwise a check runs 1000 ms later and reads ConfSubModel again
                    // at that time, so it acts on the state one second after this event.
                    if (model.isDeckVideoActive(data)) {
                        return;
                    }
                    // delay to check if the pip is allowed
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConfSubModel subModel =
                                    (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), ConfSubModel.class.getName());
                            // Uses the activity captured at registration, not getActivity(), to
                            // tell isPipAllowed whether this is the pip activity. The pip is only
                            // ever hidden here, never made visible.
                            if (subModel != null && !subModel.getPipState().isPipAllowed(activity instanceof ZmConfPipActivity)) {
                                subModel.setPipVisible(false);
                            }
                        }
                    }, 1000);
                }
            }
        });

        callbackList.put(11, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(@Nullable UserStatusInfo data) {
                if (data == null) {
                    ErrorReporter.report("CMD_ACTIVE_VIDEO");
                    return;
                }
                PipVideoModel model =
                        (PipVideoModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), PipModel.class.getName());
                if (model != null) {
                    // Unlike key 7, this forwards straight to the model with no delay and no early
                    // return.
                    model.onActiveVideo(data);
                }
            }
        });

        confCmdRegistrar.addMeetingCmdListeners(activity, activity, callbackList);
    }

    protected void registerUICmdListeners(ZMActivity activity) {
        // Keyed by ZmConfUICmdType values, so each type maps to one observer.
        HashMap<ZmConfUICmdType, Observer> callbackList = new HashMap<>();
        callbackList.put(ZmConfUICmdType.MY_AUDIO_SOURCE_TYPE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean boolResult) {
                ConfSubModel subModel =
                        (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), ConfSubModel.class.getName());
                if (subModel != null) {
                    // The Boolean payload is not read, so even a null value refreshes the audio
                    // source state.
                    subModel.onMyAudioSourceChanged();
                }
            }
        });

        callbackList.put(ZmConfUICmdType.VIDEO_AUTOSTART, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean data) {
                ZMActivity activity = getActivity();
                // A null payload and a missing activity report the same tag, and a missing model
                // reports it again, so the report alone does not tell which step failed.
                if (data == null || activity == null) {
                    ErrorReporter.report("CMD_VIDEO_AUTOSTART");
                    return;
                }
                PipVideoModel model =
                        (PipVideoModel) ConfViewModelManager.getInstance().getViewModel(activity, PipModel.class.getName());
                if (model == null) {
                    ErrorReporter.report("CMD_VIDEO_AUTOSTART");
                    return;
                }
                // Hands over the proxy's handler, the same one onDestroy clears.
                model.autoStartVideo(handler);
            }
        });

        confCmdRegistrar.addUiCmdListeners(activity, activity, callbackList);
    }

    protected void registerLiveDataObservers(ZMActivity activity) {
        // Live data observers, keyed by ZmConfLiveDataType in a HashMap.
        HashMap<ZmConfLiveDataType, Observer> callbackList = new HashMap<>();
        callbackList.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<UserUiEventsInfo>() {
            @Override
            public void onChanged(@Nullable UserUiEventsInfo userUiEventsInfo) {
                ConfSubModel subModel =
                        (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), ConfSubModel.class.getName());
                if (subModel != null) {
                    // The event payload is not inspected; every notification, including a null
                    // one, reaches onUserUiEvents.
                    subModel.onUserUiEvents();
                }
            }
        });

        callbackList.put(ZmConfLiveDataType.HOST_CHANGE, new Observer<HostChangeInfo>() {
            @Override
            public void onChanged(@Nullable HostChangeInfo hostChangeInfo) {
                if (hostChangeInfo == null) {
                    ErrorReporter.report("HOST_CHANGE");
                    return;
                }
                // Only a confirmed host change reaches ConfSubModel; other HOST_CHANGE values are
                // dropped without a report.
                if (hostChangeInfo.isHostChanged()) {
                    ConfSubModel subModel =
                            (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), ConfSubModel.class.getName());
                    if (subModel != null) {
                        subModel.onHostChange();
                    }
                }
            }
        });

        confCmdRegistrar.addLiveDataListeners(activity, activity, callbackList);
    }

    protected void registerVideoCmdListeners(ZMActivity activity) {
        SparseArray<Observer> callbackList = new SparseArray<>();
        callbackList.put(149, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long index) {
                // Keys 149, 147 and 148 all end in updateVideoLayout; only 147 and 148 also
                // require a non-null activity.
                if (index == null) {
                    ErrorReporter.report("CMD_CONF_ATTENDEE_VIDEO_CONTROL_MODE_CHANGED");
                    return;
                }
                ConfSubModel subModel =
                        (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), ConfSubModel.class.getName());
                if (subModel != null) {
                    subModel.updateVideoLayout();
                }
            }
        });

        callbackList.put(147, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long index) {
                ZMActivity activity = getActivity();
                if (index == null || activity == null) {
                    ErrorReporter.report("CMD_CONF_ATTENDEE_VIDEO_LAYOUT_MODE_CHANGED");
                    return;
                }
                ConfSubModel subModel =
                        (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), ConfSubModel.class.getName());
                if (subModel != null) {
                    subModel.updateVideoLayout();
                }
            }
        });

        callbackList.put(148, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long index) {
                ZMActivity activity = getActivity();
                if (index == null || activity == null) {
                    ErrorReporter.report("CMD_CONF_ATTENDEE_VIDEO_LAYOUT_FLAG_CHANGED");
                    return;
                }
                ConfSubModel subModel =
                        (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), ConfSubModel.class.getName());
                if (subModel != null) {
                    subModel.updateVideoLayout();
                }
            }
        });

        // This key 7 sits in the video command list handed to addCmdListeners, separate from key 7
        // in the meeting list. It takes a Long and repeats the VIDEO_AUTOSTART UI command
        // handling.
        callbackList.put(7, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long data) {
                ZMActivity activity = getActivity();
                if (data == null || activity == null) {
                    ErrorReporter.report("CMD_VIDEO_AUTOSTART");
                    return;
                }
                PipVideoModel model =
                        (PipVideoModel) ConfViewModelManager.getInstance().getViewModel(activity, PipModel.class.getName());
                if (model == null) {
                    ErrorReporter.report("CMD_VIDEO_AUTOSTART");
                    return;
                }
                model.autoStartVideo(handler);
            }
        });

        callbackList.put(21, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean boolResult) {
                if (boolResult == null) {
                    ErrorReporter.report("CMD_VIDEO_LEADERSHIPMODE_STATUS_CHANGED");
                    return;
                }
                // The Boolean value is only null-checked; onLeadershipModeStatusChanged reads the
                // current mode from the video session instead.
                onLeadershipModeStatusChanged();
            }
        });

        callbackList.put(22, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer == null) {
                    ErrorReporter.report("CMD_VIDEO_LEADERSHIPMODE_ONOFF");
                    return;
                }
                // Both steps run for every non-null value: the tip handling first, then the layout
                // refresh also used by key 150.
                onVideoLeaderShipModeOnOff(integer.intValue());
                onHostVideoOrderChanged();
            }
        });

        callbackList.put(172, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean boolResult) {
                if (boolResult == null) {
                    ErrorReporter.report("CMD_CONF_SEND_VIDEO_PRIVILEGE_CHANGED");
                    return;
                }
                // Key 172 covers send privilege only, 173 receive privilege only, and 174 does
                // both in that order.
                onSendVideoPrivilegeChanged();
            }
        });

        callbackList.put(173, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean boolResult) {
                if (boolResult == null) {
                    ErrorReporter.report("CMD_CONF_RECV_VIDEO_PRIVILEGE_CHANGED");
                    return;
                }
                ConfSubModel subModel =
                        (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), ConfSubModel.class.getName());
                if (subModel != null) {
                    // Refreshes the privilege state only; the local video is not muted or unmuted
                    // on this key.
                    subModel.updateVideoPrivilege();
                }
            }
        });

        callbackList.put(174, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean boolResult) {
                if (boolResult == null) {
                    ErrorReporter.report("CMD_CONF_SEND_RECV_VIDEO_PRIVILEGE_CHANGED");
                    return;
                }
                // The send-side mute decision runs first, then the same sub model refresh as key
                // 173.
                onSendVideoPrivilegeChanged();

                ConfSubModel subModel =
                        (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), ConfSubModel.class.getName());
                if (subModel != null) {
                    subModel.updateVideoPrivilege();
                }
            }
        });

        callbackList.put(150, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean boolResult) {
                if (boolResult == null) {
                    ErrorReporter.report("CMD_CONF_FOLLOW_HOST_VIDEO_ORDER");
                    return;
                }
                // Only refreshes the layout; no tip is shown for this change.
                onHostVideoOrderChanged();
            }
        });

        callbackList.put(20, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean boolResult) {
                if (boolResult == null) {
                    ErrorReporter.report("CMD_AUDIO_SHAREING_STATUS_CHANGED");
                    return;
                }
                // Only the null check uses the payload; onAudioSharingChanged asks the share
                // session for the current state.
                onAudioSharingChanged();
            }
        });

        callbackList.put(205, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer args) {
                if (args == null) {
                    ErrorReporter.report("CMD_CONF_VIDEO_FOCUS_MODE_CHANGED");
                    return;
                }
                // The Integer payload is passed on as the id that handleFocusMode uses to choose
                // the conference context.
                handleFocusMode(args.intValue());
            }
        });

        callbackList.put(217, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean result) {
                if (result == null) {
                    ErrorReporter.report("CMD_CONF_SHARE_FOCUS_MODE_CHANGED");
                    return;
                }
                // Keys 217 and 218 run the same layout reset as the host and co-host commands.
                onShareFocusModeChanged();
            }
        });

        callbackList.put(218, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean result) {
                if (result == null) {
                    ErrorReporter.report("CMD_CONF_SHARE_FOCUS_WHITELIST_CHANGED");
                    return;
                }
                onShareFocusModeChanged();
            }
        });

        // Registered through addCmdListeners, unlike the meeting list above, which uses
        // addMeetingCmdListeners.
        confCmdRegistrar.addCmdListeners(activity, activity, callbackList);
    }

    /**
     * Shows focus-mode tips based on the video session of the conference context chosen by
     * videoId. With focus mode on, hosts and co-hosts get a direct tip and AttendeeValue is
     * updated for that id with two zero values, while others go through showFocusModeTip. With it
     * off, hideTip runs before the stop message.
     */
    private void handleFocusMode(int videoId) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A missing activity or video session ends the handling silently, without an error report.
        VideoSessionMgr videoSessionMgr = ConfInstManager.getInstance().getConfContext(videoId).getVideoObj();
        if (videoSessionMgr == null) {
            return;
        }
        if (videoSessionMgr.isInVideoFocusMode()) {
            if (ConfHelper.isHostOrCoHost()) {
                TipInfo tip = new TipInfo.Builder(TipMessageType.TIP_FOCUS_MODE_ENABLED_FOR_HOST_COHOST.name())
                        .setMessage(activity.getString(R.string.zm_tip_focus_mode_host_cohost_start_success_271449))
                        .build();
                TipHelper.show(activity.getSupportFragmentManager(), tip);
                AttendeeValue.update(videoId, 0L, 0L);
            } else {
                showFocusModeTip(activity.getSupportFragmentManager(), 1);
            }
        } else {
            hideTip(activity.getSupportFragmentManager());
            showStringTip(activity, R.string.zm_acc_focus_mode_stop_271149);
        }
    }

    /**
     * Marks local video muted in the pip model, then chooses host or co-host wording by looking up
     * the sender in the conference context named by data's instance type; an unknown user keeps
     * the host wording. The tip uses a 3000 ms auto-hide delay.
     */
    private void onUserVideoMutedByHost(final UserStatusInfo data) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.report("sinkUserVideoMutedByHost");
            return;
        }
        // The video session is only checked for presence; nothing below reads it.
        VideoSessionMgr videoSessionMgr = ConfInstManager.getInstance().getActiveConfContext().getVideoObj();
        if (videoSessionMgr == null) {
            ZMLog.e(getTag(), "onUserVideoMutedByHost: get videoMgr failed");
            return;
        }

        PipVideoModel model = (PipVideoModel) ConfViewModelManager.getInstance().getViewModel(activity, PipModel.class.getName());
        if (model == null) {
            ErrorReporter.report("sinkUserVideoMutedByHost");
            return;
        }
        model.setVideoMuted(true);
        String message = activity.getString(R.string.zm_msg_video_muted_by_host);
        // The user is looked up in the context of the event's own instance type, whereas the video
        // session above comes from the active context.
        CmmUser user = ConfInstManager.getInstance().getConfContext(data.getConfInstType()).getUserById(data.getUserId());
        if (user != null && user.isCoHost()) {
            message = activity.getString(R.string.zm_msg_video_muted_by_cohost);
        }
        showTip(activity.getSupportFragmentManager(), TipMessageType.TIP_VIDEO_MUTED_BY_HOST.name(), null, message, 3000);
    }

    /**
     * Returns early in a GR session, for the value 4, or without an activity, video session or own
     * user; none of these cases touches any tip.
     */
    private void onVideoLeaderShipModeOnOff(int onOff) {
        if (GRMgr.getInstance().isInGR()) {
            return;
        }
        if (onOff == 4) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        VideoSessionMgr videoSessionMgr = ConfInstManager.getInstance().getActiveConfContext().getVideoObj();
        if (videoSessionMgr == null) {
            return;
        }
        CmmUser myself = ConfInstManager.getInstance().getActiveConfContext().getMyself();
        if (myself == null) {
            return;
        }
        // Three cases: this user leads, another user leads, or lead mode is off. Only the first
        // can show a tip or reach onActivityReady; the other two both close the leadership-unmute
        // tip by type and dismiss the current tip, differing only in their log line.
        if (videoSessionMgr.isLeaderofLeadMode(myself.getNodeId())) {
            ZMLog.i(getTag(), "onVideoLeaderShipModeOnOff myself is in spotlight");
            // When unmute is allowed for this value the tip stays for LONG_TIP_DURATION; otherwise
            // the current tip is dismissed and the onActivityReady hook is called.
            if (MeetingUtils.isLeadershipUnmuteAllowed(onOff)) {
                showTip(activity.getSupportFragmentManager(), TipMessageType.TIP_UNMUTED_FOR_LEADERSHIP_MODE_ON.name(), null,
                        activity.getString(R.string.zm_msg_unmuted_for_leadership_on_98431), BusinessConstants.LONG_TIP_DURATION);
            } else {
                dismissTip(activity.getSupportFragmentManager());
                onActivityReady(activity);
            }
        } else if (videoSessionMgr.isLeadShipMode()) {
            ZMLog.i(getTag(), "onVideoLeaderShipModeOnOff other is in spotlight");
            closeTip(activity.getSupportFragmentManager(), TipMessageType.TIP_UNMUTED_FOR_LEADERSHIP_MODE_ON.name());
            dismissTip(activity.getSupportFragmentManager());
        } else {
            closeTip(activity.getSupportFragmentManager(), TipMessageType.TIP_UNMUTED_FOR_LEADERSHIP_MODE_ON.name());
            dismissTip(activity.getSupportFragmentManager());
            ZMLog.i(getTag(), "onVideoLeaderShipModeOnOff no one is in spotlight");
        }
    }

    /**
     * Called from the host and co-host commands and both share-focus commands. Resets the pip
     * layout when a layout model exists, then calls the focus-tip-hidden hook only for users who
     * are neither host nor co-host.
     */
    private void onShareFocusModeChanged() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Looked up under PipLayoutModel's class name but cast to PipLayoutViewModel.
        PipLayoutViewModel viewModel = (PipLayoutViewModel) ConfViewModelManager.getInstance().getViewModel(activity, PipLayoutModel.class.getName());
        if (viewModel != null) {
            viewModel.resetLayout();
        }

        boolean isHostOrCoHost = ConfHelper.isHostOrCoHost();
        if (!isHostOrCoHost) {
            onFocusModeTipHidden(activity.getSupportFragmentManager());
        }
    }

    private void onAudioSharingChanged() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The share session comes from MeetingInfo's current session id; without one nothing is
        // shown. Otherwise exactly one 3000 ms tip is shown, chosen by whether the presenter is
        // sharing audio now.
        ShareSessionMgr shareSessionMgr = ConfInstManager.getInstance().getShareSessionMgr(MeetingInfo.getShareSessionId());
        if (shareSessionMgr == null) {
            return;
        }
        if (shareSessionMgr.presenterIsSharingAudio()) {
            showTip(activity.getSupportFragmentManager(), TipMessageType.TIP_MUTED_FOR_SHARING_AUDIO_STARTED.name(),
                    null,
                    activity.getString(R.string.zm_msg_muted_for_sharing_audio_started), 3000);
        } else {
            showTip(activity.getSupportFragmentManager(), TipMessageType.TIP_UNMUTED_FOR_SHARING_AUDIO_STOPPED.name(),
                    null,
                    activity.getString(R.string.zm_msg_unmuted_for_sharing_audio_stopped), 3000);
        }
    }

    /**
     * Treats the video session's active user id as the leader and puts that user's screen name in
     * the tip; if the user is not found, no tip is shown.
     */
    private void onLeadershipModeStarted(){
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        VideoSessionMgr videoSessionMgr = ConfInstManager.getInstance().getActiveConfContext().getVideoObj();
        if (videoSessionMgr == null) {
            return;
        }
        long leaderID = videoSessionMgr.getActiveUserID();
        CmmUser user = ConfInstManager.getInstance().getActiveConfContext().getUserById(leaderID);
        if (user == null) {
            return;
        }
        String tip = activity.getString(R.string.zm_msg_muted_for_leadership_mode_started, StringUtils.safeString(user.getScreenName()));
        showTip(activity.getSupportFragmentManager(), TipMessageType.TIP_MUTED_FOR_LEADERSHIP_MODE_STARTED.name(), null,
                tip, BusinessConstants.LONG_TIP_DURATION);
    }

    /**
     * Reads the mode after the change: on leads to the started tip with the leader's name, off to
     * the stopped tip, both for LONG_TIP_DURATION.
     */
    private void onLeadershipModeStatusChanged() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        VideoSessionMgr videoSessionMgr = ConfInstManager.getInstance().getActiveConfContext().getVideoObj();
        if (videoSessionMgr == null) {
            return;
        }
        if (videoSessionMgr.isLeadShipMode()) {
            onLeadershipModeStarted();
        } else {
            showTip(activity.getSupportFragmentManager(), TipMessageType.TIP_UNMUTED_FOR_LEADERSHIP_MODE_STOPPED.name(), null,
                    activity.getString(R.string.zm_msg_unmuted_for_leadership_mode_stopped), BusinessConstants.LONG_TIP_DURATION);
        }
    }

    /**
     * Acts only on two combinations. Unmutes when video is off, the session wants it turned back
     * on and sending is allowed; mutes when video is on and sending is not allowed. Example:
     * started=false, needTurnOn=true, allowed=true gives setVideoMuted(false); started=true,
     * allowed=true changes nothing.
     */
    private void onSendVideoPrivilegeChanged() {
        VideoSessionMgr videoSessionMgr = ConfInstManager.getInstance().getActiveConfContext().getVideoObj();
        if (videoSessionMgr == null) {
            return;
        }
        boolean isAllowed = MeetingUtils.isVideoAllowed(0);
        // A missing model skips both branches, even though isAllowed was already computed.
        PipVideoModel pipVideoModel = (PipVideoModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), PipModel.class.getName());
        if (pipVideoModel == null) {
            return;
        }
        if (!videoSessionMgr.isVideoStarted() && videoSessionMgr.needTurnOnVideoWhenCanResend() && isAllowed) {
            pipVideoModel.setVideoMuted(false);
        } else if (videoSessionMgr.isVideoStarted() && !isAllowed) {
            pipVideoModel.setVideoMuted(true);
        }
    }

    /**
     * Shared by the leadership on/off and host video order commands; does nothing without a
     * ConfSubModel.
     */
    private void onHostVideoOrderChanged() {
        ConfSubModel subModel =
                (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), ConfSubModel.class.getName());
        if (subModel != null) {
            subModel.refreshLayout();
        }
    }

    /**
     * This and the tip hooks below have empty bodies here, so every tip call in this class has no
     * visible effect unless a subclass overrides the matching method.
     */
    protected void dismissTip(FragmentManager fragmentManager) {

    }

    protected void hideTip(FragmentManager fragmentManager) {

    }

    protected void showStringTip(ZMActivity activity, int strId) {

    }

    /**
     * Receives the fixed value 1 from handleFocusMode, not the focus-mode id.
     */
    protected void showFocusModeTip(FragmentManager fm, int videoId) {
    }

    protected void onFocusModeTipHidden(FragmentManager fm) {
    }

    protected void closeTip(FragmentManager fm, String name) {
    }

    /**
     * Every caller in this class passes null as title and either 3000 or
     * BusinessConstants.LONG_TIP_DURATION as autoHideDelayTime.
     */
    protected void showTip(final FragmentManager fm, final String tipType,
                           String title, String message, long autoHideDelayTime) {
    }

    /**
     * Reached only from onVideoLeaderShipModeOnOff when this user leads and unmute is not allowed.
     */
    protected void onActivityReady(@NonNull ZMActivity activity) {

    }
}
