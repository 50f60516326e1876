/*
 * Handles two conference state signals for the picture-in-picture activity. A silent-mode change
 * makes the PipController refresh. A leave-call event can launch follow-up UI and dismiss tips,
 * then routes its leave reason to a handler. onAttach binds silent mode as conference live data
 * and leave calls as leave live data, both through uiCmdBinder.
 */
package com.belrozo.videobox.conference.ui.proxy.pip;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.conference.ui.proxy.BaseConfUIProxy;
import com.belrozo.videobox.conference.ui.tip.TipDialogHelper;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.AttendeeViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipController;

import java.util.HashMap;

import us.zoom.proguard.ConfLeaveHost;
import us.zoom.proguard.ConfLeaveUtil;
import us.zoom.proguard.LeaveCallInfo;
import us.zoom.uicommon.activity.ZMActivity;

public class StatePipUIProxy extends BaseConfUIProxy {

    @Override
    protected String getLogTag() {
        return "ZmConfStatePipUIProxy";
    }


    @Override
    public void onAttach(ZMActivity activity) {
        super.onAttach(activity);
        observeSilentMode(activity);
        observeLeaveCall(activity);
    }

    private void observeSilentMode(ZMActivity activity){
        HashMap<ZmConfLiveDataType, Observer> t = new HashMap<>();

        // The Boolean value is not read, not even checked for null. Any change makes the
        // controller update silent mode, and the call is skipped if no PipController is
        // registered.
        Observer<Boolean> silentModeObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                PipController model = (PipController) ConfViewModelManager.getInstance().getModel(getActivity(), PipViewModel.class.getName());
                if(model != null){
                    model.updateSilentMode();
                }
            }
        };

        t.put(ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED,silentModeObserver);

        uiCmdBinder.bindLiveData(activity,activity,t);
    }

    protected void observeLeaveCall(ZMActivity activity){
        HashMap<LeaveLiveDataType,Observer> t = new HashMap<>();

        Observer<LeaveCallInfo> leaveCallObserver = new Observer<LeaveCallInfo>() {
            @Override
            public void onChanged(LeaveCallInfo leaveCallInfo) {
                handleLeaveInfo(leaveCallInfo);
            }
        };
        t.put(LeaveLiveDataType.LEAVE_CALL_WITH_INFO,leaveCallObserver);
        uiCmdBinder.bindLeaveLiveData(activity,activity,t);
    }

    /**
     * Does nothing unless the activity implements ConfLeaveHost. The launch step and the tip
     * dismissal run first, each on its own flag. After that, at most one leave reason is handled,
     * in this priority: ended by host, removed by host, locked, expired, join failed, attendee
     * action. For example, info that is both removed by host and join failed only gets
     * handleRemovedByHost.
     */
    private void handleLeaveInfo(LeaveCallInfo info) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ConfLeaveHost)) {
            return;
        }
        ConfLeaveHost host = (ConfLeaveHost) activity;
        // When both launch flags are set, launch-after-leave takes precedence and the alternate
        // launch is skipped. Both receive the same launch data.
        if (info.shouldLaunchAfterLeave()) {
            IntegrationActivity.launchAfterLeave(activity, info.getLaunchData());
        } else if (info.shouldLaunchAlternateAfterLeave()) {
            IntegrationActivity.launchAlternateAfterLeave(activity, info.getLaunchData());
        }
        if (info.shouldDismissTip()) {
            TipDialogHelper.dismiss(activity.getSupportFragmentManager());
        }
        if (info.isEndedByHost()) {
            ConfLeaveUtil.handleEndedByHost(host);
        } else if (info.isRemovedByHost()) {
            ConfLeaveUtil.handleRemovedByHost(host);
        } else if (info.isConfLocked()) {
            ConfLeaveUtil.handleConfLocked(host);
        } else if (info.isMeetingExpired()) {
            ConfLeaveUtil.handleMeetingExpired(host);
        } else if (info.isJoinFailed()) {
            ConfLeaveUtil.handleJoinFailed(host);
        } else if (info.getAttendeeAction() != null) {
            AttendeeViewModel model = (AttendeeViewModel) ConfViewModelManager.getInstance()
                    .getModel(activity, AttendeeViewModel.class.getName());
            if (model != null) {
                model.handleAction(info.getAttendeeAction());
            }
        }
    }

}
