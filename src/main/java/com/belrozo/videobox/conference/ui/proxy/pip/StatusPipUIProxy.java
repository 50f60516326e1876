/*
 * Connects the status signals of a picture-in-picture conference activity to the code that reacts
 * to them. The signals are avatar permission changes, ask-to-leave requests, audio selection
 * prompts, leave errors, the start of a backstage join or leave, user name changes and conference
 * failure. onAttach observes two live-data objects of the activity's base view model directly,
 * then registers five more observers through the uiCmdBinder helpers, each keyed by its own id
 * type. A Handler delays the audio selection dialog, and onDestroy clears the Handler so no
 * delayed dialog runs after teardown.
 */
package com.belrozo.videobox.conference.ui.proxy.pip;

import android.os.Handler;
import android.util.SparseArray;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.conference.model.data.GreenRoomTransformAction;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.JoinLeaveManager;
import com.belrozo.videobox.conference.ui.proxy.BaseConfUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.AudioSelectionModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfSubModel;
import com.belrozo.videobox.conference.viewmodel.model.PipUserModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.AudioSelectionPipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipUserModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipController;
import com.belrozo.videobox.utils.meeting.MeetingDialogUtils;

import java.util.HashMap;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.lifecycle.ZmLiveData;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.AskToLeaveInfo;
import us.zoom.proguard.ConfLeaveHost;
import us.zoom.proguard.ConfLeaveUtil;
import us.zoom.proguard.LeaveAction;
import us.zoom.proguard.LeaveErrorInfo;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.uicommon.activity.ZMActivity;

public class StatusPipUIProxy extends BaseConfUIProxy {

    /**
     * Handler on the looper of the thread that constructs the proxy. It is only used to post the
     * delayed audio selection dialog.
     */
    Handler handler = new Handler();

    @Override
    protected String getLogTag() {
        return "ZmConfStatusPipUIProxy";
    }

    /**
     * Logs every delivery, reports and drops a null payload, and passes the rest to
     * handleAskToLeave.
     */
    private Observer<AskToLeaveInfo> askToLeaveObserver = new Observer<AskToLeaveInfo>() {
        @Override
        public void onChanged(AskToLeaveInfo askToLeaveInfo) {
            ZMLog.i(getLogTag(), "ZmPTAskToLeaveInfo");
            if (askToLeaveInfo == null) {
                ErrorReporter.report("ZmPTAskToLeaveInfo");
                return;
            }
            handleAskToLeave(askToLeaveInfo);
        }
    };

    /**
     * The steps run in a fixed order: execute the leave action, finish the activity if requested
     * and it implements ConfLeaveHost, then start a conference intent if one is present. Each step
     * is optional and does not depend on the others.
     */
    private void handleAskToLeave(AskToLeaveInfo leaveInfo) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        LeaveAction leaveAction = leaveInfo.getLeaveAction();
        if (leaveAction != null) {
            leaveAction.execute(activity);
        }
        if (leaveInfo.isFinishActivity() && activity instanceof ConfLeaveHost) {
            ((ConfLeaveHost) activity).finish(true);
        }

        ZMConfIntentWrapper wrapper = leaveInfo.getIntentWrapper();
        if (wrapper != null) {
            MeetingDialogUtils.startConfIntent(activity, wrapper);
        }
    }

    /**
     * A null value is reported and dropped; any other value is passed to handleAvatarPermission.
     */
    private Observer<Boolean> avatarPermissionObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean enable) {

            if (enable == null) {
                ErrorReporter.report("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                return;
            }
            handleAvatarPermission(enable);
        }
    };

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onAttach(ZMActivity activity) {
        super.onAttach(activity);

        ZmBaseConfViewModel viewModel = ConfViewModelManager.getInstance().getViewModel(activity);
        // Returning here skips everything below, including the five observers registered through
        // uiCmdBinder at the end of the method.
        if (viewModel == null) {
            ErrorReporter.report("attach");
            return;
        }

        // command id of the avatar permission change
        ZmLiveData liveData = viewModel.getLiveDataStore().getCmdLiveData(145);
        // If live data for id 145 is missing, it is reported and only that subscription is
        // skipped; attach continues.
        if (liveData != null) {
            uiCmdBinder.observeLiveData(liveData, liveData.toObserver(avatarPermissionObserver));
        } else {
            ErrorReporter.report("attach");
        }

        ZmLiveData liveData1 = viewModel.getLiveDataStore().getLiveData(LeaveLiveDataType.PT_ASK_TO_LEAVE);
        if (liveData1 != null) {
            // The local variable shadows the field of the same name, so the field is named through
            // this. It is wrapped by toObserver before binding.
            Observer<AskToLeaveInfo> askToLeaveObserver = liveData1.toObserver(
                    this.askToLeaveObserver);
            uiCmdBinder.observeLiveData(liveData1, askToLeaveObserver);
        } else {
            ErrorReporter.report("attach");
        }
        observeAudioSelection(activity);
        observeLeaveError(activity);
        observeBeginJoinLeave(activity);
        observeUserNameChanged(activity);
        observeConfFail(activity);
    }

    /**
     * The enable flag is only received here. True and false lead to the same ConfSubModel refresh,
     * and a missing model is reported.
     */
    protected void handleAvatarPermission(boolean enable) {
        ZMLog.i(getLogTag(), "sinkAvatarPermissionChanged");
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfSubModel model = (ConfSubModel) ConfViewModelManager.getInstance().getModel(activity, ConfSubModel.class.getName());
        if (model != null) {
            model.refreshAvatarPermission();
        } else {
            ErrorReporter.report("sinkAvatarPermissionChanged");
        }
    }

    private void observeAudioSelection(ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> t = new HashMap<>();
        Observer<Boolean> audioSelection = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                if (status == null) {
                    ErrorReporter.report("CMD_AUTO_SHOW_AUDIO_SELECTION_DLG");
                    return;
                }
                // Each non-null signal posts its own 500 ms delayed Runnable, so two signals close
                // together queue two shows. The model is looked up only when the delay ends.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AudioSelectionPipModel model = (AudioSelectionPipModel) ConfViewModelManager.getInstance().getModel(getActivity(), AudioSelectionModel.class.getName());
                        if (model != null) {
                            model.showAudioSelectionDialog();
                        }
                    }
                }, 500);
            }
        };

        t.put(ZmConfLiveDataType.SHOW_AUDIO_SELECTION_DLG, audioSelection);

        uiCmdBinder.bindLiveData(activity, activity, t);
    }

    /**
     * Binds by numeric command id. A null code or a missing PipController is reported; otherwise
     * the code is passed to onConfFail.
     */
    protected void observeConfFail(ZMActivity activity) {
        SparseArray<Observer> t = new SparseArray<>();
        Observer<Long> confFail = new Observer<Long>() {
            @Override
            public void onChanged(Long long1) {
                if (long1 == null) {
                    ErrorReporter.report("CMD_CONF_FAIL");
                    return;
                }
                PipController model = (PipController) ConfViewModelManager.getInstance().getModel(getActivity(), PipViewModel.class.getName());
                if (model == null) {
                    ErrorReporter.report("CMD_CONF_FAIL");
                    return;
                }
                model.onConfFail(long1);
            }
        };

        // command id of the conference failure
        t.put(2, confFail);

        uiCmdBinder.bindCmds(activity, activity, t);
    }

    protected void observeBeginJoinLeave(ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> t = new HashMap<>();
        Observer<GreenRoomTransformAction> beginJoinLeaveAction = new Observer<GreenRoomTransformAction>() {
            @Override
            public void onChanged(GreenRoomTransformAction aciton) {
                // The action payload is not read, even when it is null. Every notice calls update
                // on JoinLeaveManager with both arguments false.
                JoinLeaveManager.getInstance().update(false,false);
            }
        };
        t.put(ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_BACKSTAGE, beginJoinLeaveAction);
        uiCmdBinder.bindUICmds(activity, activity, t);
    }

    /**
     * A null error is only reported. When the activity does not implement ConfLeaveHost, including
     * when it is null, the observer throws ClassCastException instead of handling the error code
     * and detail.
     */
    protected void observeLeaveError(ZMActivity activity) {
        HashMap<LeaveLiveDataType, Observer> t = new HashMap<>();
        Observer<LeaveErrorInfo> leaveCallObserver = new Observer<LeaveErrorInfo>() {
            @Override
            public void onChanged(LeaveErrorInfo errorInfo) {
                if (errorInfo == null) {
                    ErrorReporter.report("LEAVE_WITH_ERROR_CODE");
                } else {
                    ZMActivity activity = getActivity();
                    if (activity instanceof ConfLeaveHost) {
                        ConfLeaveUtil.handleLeaveError((ConfLeaveHost) activity, errorInfo.getErrorCode(), errorInfo.getErrorDetail());
                    } else {
                        throw new ClassCastException("LEAVE_WITH_ERROR_CODE");
                    }
                }
            }
        };
        t.put(LeaveLiveDataType.LEAVE_WITH_ERROR_CODE, leaveCallObserver);
        uiCmdBinder.bindLeaveLiveData(activity, activity, t);
    }

    /**
     * Bound through bindUserCmds rather than bindCmds. The status info goes to the model
     * registered under PipUserModel's name, cast to ConfPipUserModel, and is dropped if no model
     * exists.
     */
    protected void observeUserNameChanged(ZMActivity activity) {
        SparseArray<Observer> t = new SparseArray<>();
        Observer<UserStatusInfo> userNameChanged = new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo newOrder) {
                if (newOrder == null) {
                    ErrorReporter.report("CMD_USER_NAME_CHANGED");
                    return;
                }
                ConfPipUserModel model = (ConfPipUserModel) ConfViewModelManager.getInstance()
                        .getModel(getActivity(), PipUserModel.class.getName());
                if (model != null) {
                    model.handleUserAction(newOrder);
                }
            }
        };

        // command id of the user name change
        t.put(46, userNameChanged);

        uiCmdBinder.bindUserCmds(activity, activity, t);
    }
}
