/*
 * Turns conference status events into toasts, tips, view-model updates and leave actions for the
 * conference activity. Each overridden observe* hook builds a map from an event key (an enum or a
 * numeric command id) to an observer and hands it to uiCmdBinder, which subscribes them against
 * the activity; onAttach adds one more subscription for the suspend-meeting command. Observers
 * fetch the activity and the view model they need when the event arrives, using the model's class
 * name as key, and most report a null payload, activity or model to ErrorReporter and return
 * instead of acting. Two helpers, showUnableToShareTip and handleJumpToExternalUrl, hold the
 * longer handling paths.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.content.Context;
import android.util.SparseArray;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.MeetingEndMessageActivity;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.ui.proxy.pip.StatusPipUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.AudioModel;
import com.belrozo.videobox.conference.viewmodel.model.PayReminderModel;
import com.belrozo.videobox.conference.viewmodel.model.PipLayoutModel;
import com.belrozo.videobox.conference.viewmodel.model.ToolbarModel;
import com.belrozo.videobox.conference.viewmodel.model.UserModel;
import com.belrozo.videobox.conference.viewmodel.model.VideoModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipUserModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipController2;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.TipMessage;
import com.belrozo.videobox.share.ShareMgr;
import com.belrozo.videobox.utils.meeting.MeetingFeatureUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import us.zoom.proguard.TipHelper;

import java.util.HashMap;

import us.zoom.business.BusinessConstants;
import us.zoom.libtools.lifecycle.ZmLiveData;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.ConfLeaveHost;
import us.zoom.proguard.ConfLeaveUtil;
import us.zoom.proguard.ExternalUrlHelper;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZMToast;
import us.zoom.videomeetings.R;

public class ConfStatusUIProxy extends StatusPipUIProxy {
    /**
     * Shows the suspend-success toast for any non-null payload, true or false; a null payload or a
     * detached activity is reported instead.
     */
    private Observer<Boolean> avatarPermissionObserver2 = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean o) {
            Context context = getActivity();
            if (o != null && context != null) {
                ZMToast.show(context, context.getString(R.string.zm_lbl_suspend_success_toast_200528), 1);
            } else {
                ErrorReporter.report("CMD_CONF_AVATAR_PERMISSION_CHANGED");
            }
        }
    };

    /**
     * Receives the Long flags from the key-182 observer and does nothing unless
     * isShareBlockedByBarrier reports sharing as blocked.
     */
    private void showUnableToShareTip(long flags) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (MeetingFeatureUtils.isShareBlockedByBarrier(flags)) {
            // Only an active share that is not exempt is stopped; the layout update and the tip
            // below run whether or not a share was stopped.
            if (ShareMgr.getInstance().isSharing() && !MeetingUtils.isSharingExempt()) {
                ConfActivityHelper.stopShare((Context) activity);
            }
            // The model is registered under PipLayoutModel's name and used through PipController2;
            // a null result is only reported, and the tip is still shown.
            PipController2 pipLayoutModel = (PipController2) ConfViewModelManager.getInstance().getViewModel(activity, PipLayoutModel.class.getName());
            if (pipLayoutModel != null) {
                pipLayoutModel.updateBarrierChange();
            } else {
                ErrorReporter.report("updateBarrierChange");
            }

            String msg = activity.getString(R.string.zm_unable_to_share_in_meeting_msg_93170);
            // The tip is identified by the TIP_UNABLE_TO_SHARE enum name, which TipHelper receives
            // together with the activity's fragment manager.
            TipMessage removeTip =
                    new TipMessage.Builder(TipMessageType.TIP_UNABLE_TO_SHARE.name())
                            .setMessage(msg).build();
            TipHelper.show(activity.getSupportFragmentManager(), removeTip);
        }
    }

    private void handleJumpToExternalUrl(String url) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A null or empty URL skips the open step but the conference is still left when the
        // activity is a ConfLeaveHost.
        if (!StringUtils.isEmptyOrNull(url)) {
            ExternalUrlHelper.open(activity, url, true);
        }
        // Any other activity only gets the URL opened and no leave call.
        if (activity instanceof ConfLeaveHost) {
            ConfLeaveUtil.leaveConf((ConfLeaveHost) activity);
        }
    }

    @Override
    public void onAttach(ZMActivity zmActivity) {
        // The superclass attach runs first; a missing view model is reported and skips the
        // subscription below.
        super.onAttach(zmActivity);

        ZmBaseConfViewModel viewModel = ConfViewModelManager.getInstance().getConfViewModel(zmActivity);
        if (viewModel == null) {
            ErrorReporter.report("attach");
            return;
        }
        ZmLiveData liveData = viewModel.getLiveDataStore().getCmdLiveData(ZmConfUICmdType.SUSPEND_MEETING_RECEIVED);
        if (liveData != null) {
            uiCmdBinder.bind(liveData, liveData.subscribe(avatarPermissionObserver2));
        } else {
            ErrorReporter.report("attach");
        }
    }

    @Override
    protected void handleAvatarPermission(boolean allow) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        if (!allow) {
            ZMToast.show(context, context.getString(R.string.zm_lbl_hide_profile_picture_success_toast_200528), 1);
        }
        super.handleAvatarPermission(allow);
    }

    @Override
    protected void observeConfFail(ZMActivity zmActivity) {
        super.observeConfFail(zmActivity);

        // keyed by conference command id
        SparseArray<Observer> liveDataTypes = new SparseArray<>();
        // Shows a recording reminder only when the record manager reports a recording in progress;
        // the Boolean payload is checked for null but its value is not read.
        liveDataTypes.put(89, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasExtra) {
                ZMActivity activity = getActivity();
                if (hasExtra == null || activity == null) {
                    ErrorReporter.report("CMD_CONF_RECORD_STATUS");
                    return;
                }

                // The record manager comes from the default conference instance, while the key-114
                // handler uses the current instance.
                RecordMgr recordMgr = ConfInstManager.getInstance().getDefaultConfInst().getRecordMgr();
                if (recordMgr == null) {
                    return;
                }
                if (!recordMgr.theMeetingisBeingRecording()) {
                    return;
                }
                // A missing toolbar model is skipped without a report; the tip lasts
                // BusinessConstants.TIP_DURATION.
                ToolbarModel toolbarModel = (ToolbarModel) ConfViewModelManager.getInstance().getViewModel(activity, ToolbarModel.class.getName());
                if (toolbarModel != null) {
                    toolbarModel.showTip(R.string.zm_alert_remind_recording_title_webinar_68355, BusinessConstants.TIP_DURATION);
                }
            }
        });

        // The Long payload goes straight to showPayReminder; a null payload or a missing model is
        // reported.
        liveDataTypes.put(82, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                if (aLong == null) {
                    ErrorReporter.report("CMD_CONF_PAYREMINDER");
                    return;
                }
                // Unlike the key-89 handler, the activity is not checked before this lookup.
                PayReminderModel payReminderModel = (PayReminderModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), PayReminderModel.class.getName());
                if (payReminderModel == null) {
                    ErrorReporter.report("CMD_CONF_PAYREMINDER");
                    return;
                }
                payReminderModel.showPayReminder(aLong);
            }
        });

        liveDataTypes.put(114, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasExtra) {
                if (hasExtra == null) {
                    ErrorReporter.report("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                    return;
                }
                // The emoji event is dispatched before the model lookup, so it goes out even if no
                // PayReminderModel is found.
                ZmEmojiReactionMgr.getInstance().getVideoEmojiCtrl().dispatchEmojiReactionEvent(new UserStatusInfo(ConfInstManager.getInstance().getCurrentConfInst().getConfinstType(), -1L));

                PayReminderModel payReminderModel = (PayReminderModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), PayReminderModel.class.getName());
                if (payReminderModel != null) {
                    payReminderModel.refreshUserState();
                }
            }
        });

        // A non-null flags value is passed to showUnableToShareTip, which decides whether anything
        // is shown.
        liveDataTypes.put(182, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                if (aLong == null) {
                    ErrorReporter.report("CMD_CONF_INFO_BARRIER_CHANGED");
                    return;
                }
                showUnableToShareTip(aLong);
            }
        });

        // All four conference-command observers are bound in one call, with the activity passed
        // twice.
        uiCmdBinder.bindConfCmdLiveData(zmActivity, zmActivity, liveDataTypes);
    }

    @Override
    protected String getLogTag() {
        return "ZmConfStatusUIProxy";
    }

    @Override
    protected void observeBeginJoinLeave(ZMActivity zmActivity) {
        // Unlike the other hooks, this one does not call the superclass version, so only these two
        // observers are registered here.
        HashMap<ZmConfUICmdType, Observer> liveDataTypes = new HashMap<>();

        liveDataTypes.put(ZmConfUICmdType.JUMP_TO_EXTERNAL_URL, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                // The URL is passed on unchecked; handleJumpToExternalUrl handles null and empty
                // values.
                handleJumpToExternalUrl(url);
            }
        });

        liveDataTypes.put(ZmConfUICmdType.USER_SWITCH_SHARE_SOURCE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ZMActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The model is fetched under PipLayoutModel's name and used through the
                // PipController2 type; a null result skips the share-source switch without a
                // report.
                PipController2 pipController = (PipLayoutModel) ConfViewModelManager.getInstance().getViewModel(activity, PipLayoutModel.class.getName());
                if (pipController != null) {
                    pipController.onSwitchShareSource();
                }
            }
        });
        uiCmdBinder.bindConfUICmdLiveData(zmActivity, zmActivity, liveDataTypes);
    }

    @Override
    protected void observeLeaveError(ZMActivity zmActivity) {
        // Superclass leave-error observers are registered before the token-expiry one below.
        super.observeLeaveError(zmActivity);

        HashMap<LeaveLiveDataType, Observer> liveDataTypes = new HashMap<>();
        liveDataTypes.put(LeaveLiveDataType.CONF_CANNOT_START_TOKENEXPIRE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ZMActivity activity = getActivity();
                if (aBoolean == null || activity == null) {
                    ErrorReporter.report("CONF_CANNOT_START_TOKENEXPIRE");
                    return;
                }
                // The token-expired message is shown first; an activity that is not a
                // ConfLeaveHost gets the message but no leave call.
                MeetingEndMessageActivity.showTokenExpired(activity);
                if (activity instanceof ConfLeaveHost) {
                    ConfLeaveUtil.leaveConf((ConfLeaveHost) activity);
                }
            }
        });

        uiCmdBinder.bindLeaveLiveData(zmActivity, zmActivity, liveDataTypes);
    }

    @Override
    protected void observeUserNameChanged(ZMActivity zmActivity) {
        super.observeUserNameChanged(zmActivity);

        // keyed by user command id
        SparseArray<Observer> liveDataTypes = new SparseArray<>();
        liveDataTypes.put(26, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.report("CMD_VIDEO_REQUEST_UNMUTE_BYHOST");
                    return;
                }
                // The model is looked up under VideoModel's name; the instanceof check silently
                // skips a null result or one that is not a VideoModel.
                PipModel pipModel = (PipModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), VideoModel.class.getName());
                if (pipModel instanceof VideoModel) {
                    ((VideoModel) pipModel).onVideoRequestUnmuteByHost(userStatusInfo);
                }
            }
        });
        liveDataTypes.put(61, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo userStatusInfo) {
                // The payload is not read, so the video state refresh runs even for a null value.
                PayReminderModel payReminderModel = (PayReminderModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), PayReminderModel.class.getName());
                if (payReminderModel != null) {
                    payReminderModel.refreshVideoState();
                }
            }
        });
        liveDataTypes.put(1, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.report("CMD_HOST_CHANGED");
                    return;
                }
                // The model is registered under UserModel's name and cast to ConfPipUserModel; a
                // null result is skipped without a report.
                ConfPipUserModel pipUserModel = (ConfPipUserModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), UserModel.class.getName());
                if (pipUserModel != null) {
                    pipUserModel.handleHostChange(userStatusInfo);
                }
            }
        });
        liveDataTypes.put(50, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo o) {
                if (o == null) {
                    ErrorReporter.report("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                PayReminderModel payReminderModel = (PayReminderModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), PayReminderModel.class.getName());
                if (payReminderModel != null) {
                    payReminderModel.onUserAssignCohost(o);
                }
            }
        });
        // Keys 41 and 42 act the same way, refreshing pay-reminder user state after a null check.
        liveDataTypes.put(41, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.report("CMD_USER_RAISE_HAND");
                    return;
                }
                PayReminderModel payReminderModel = (PayReminderModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), PayReminderModel.class.getName());
                if (payReminderModel != null) {
                    payReminderModel.refreshUserState();
                }
            }
        });
        liveDataTypes.put(42, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.report("CMD_USER_LOWER_HAND");
                    return;
                }
                PayReminderModel payReminderModel = (PayReminderModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), PayReminderModel.class.getName());
                if (payReminderModel != null) {
                    payReminderModel.refreshUserState();
                }
            }
        });
        liveDataTypes.put(45, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.report("CMD_USER_LOWER_HAND");
                }
            }
        });
        liveDataTypes.put(57, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.report("CMD_AUDIO_HOST_ASK_UNMUTE");
                    return;
                }
                // The audio model is registered under AudioModel's name and cast to PipAudioModel
                // before the host's unmute request is passed on.
                PipAudioModel pipAudioModel = (PipAudioModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), AudioModel.class.getName());
                if (pipAudioModel != null) {
                    pipAudioModel.onHostAskUnmute(userStatusInfo);
                }
            }
        });

        // All eight user-command observers are bound in one call, with the activity passed twice.
        uiCmdBinder.bindUserCmdLiveData(zmActivity, zmActivity, liveDataTypes);
    }
}
