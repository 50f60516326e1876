/*
 * Plays a sound from the zm_dudu raw resource while a call is connecting, stops it on request, and
 * reacts to call timeouts and leave events for the conference activity. onAttach looks up the
 * activity's conference view model, subscribes three observers through uiCmdBinder (view mode,
 * stop-sound and call timeout), then registers the leave observers via observeLeaveCall. The
 * player and the stop subscription are fields shared by these observers, so the stop observer can
 * end the sound and also unsubscribe itself. Leave events are forwarded to whichever leave
 * container LeaveContainerManager holds at that moment.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.intent.ConfIntentActions;
import com.belrozo.videobox.conference.model.intent.ExternalUrlIntent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfModuleManager;
import com.belrozo.videobox.conference.ui.container.leave.LeaveContainerManager;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.proxy.pip.StatePipUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.view.DuduPlayer;

import java.util.HashMap;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.lifecycle.ObserverSubscription;
import us.zoom.libtools.lifecycle.ZmLiveData;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.ConfLeaveHost;
import us.zoom.proguard.ConfLeaveUtil;
import us.zoom.proguard.ConfLiveDataStore;
import us.zoom.proguard.IntentLauncher;
import us.zoom.proguard.LeaveMeetingInfo;
import us.zoom.proguard.LeaveMsgInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ConfStateUIProxy extends StatePipUIProxy {
    /**
     * Non-null only while the sound plays; null serves as the "not playing" flag that makes
     * startDuduVoice start at most once and stopDuduVoice a no-op.
     */
    private DuduPlayer duduPlayer;
    /**
     * Kept so the stop observer can hand the exact subscription back to unbind; stays null when
     * onAttach found no STOP_PLAY_DUDU_VOICE live data.
     */
    private ObserverSubscription<Boolean> stopPlayDuduSubscription;

    private Observer<String> mEndMeetingUrlObserver = new Observer<String>() {
        @Override
        public void onChanged(String url) {
            // The activity must implement ConfLeaveHost, since the leave step below needs it; any
            // other activity, or null, makes this observer throw instead of opening the URL.
            ZMActivity activity = getActivity();
            if (!(activity instanceof ConfLeaveHost)) {
                throw new ClassCastException("activity=" + activity);
            }
            // FLAG_ACTIVITY_NEW_TASK starts the URL target in its own task, so it is not tied to
            // the conference activity that the next line leaves.
            new IntentLauncher(Intent.FLAG_ACTIVITY_NEW_TASK, ConfIntentActions.ACTION_OPEN_URL, new ExternalUrlIntent(url)).launch(activity);
            ConfLeaveUtil.leaveOnCallTimeout((ConfLeaveHost) activity);
        }
    };
    private Observer<ZmConfViewMode> viewModeObserver = new Observer<ZmConfViewMode>() {
        @Override
        public void onChanged(ZmConfViewMode zmConfViewMode) {
            // Only the connecting view starts the sound; any other mode leaves the player
            // untouched, so stopping relies on the stop observer alone.
            if (zmConfViewMode == ZmConfViewMode.CALL_CONNECTING_VIEW) {
                startDuduVoice();
            }
        }
    };

    private void startDuduVoice() {
        // Repeated CALL_CONNECTING_VIEW events create a single player; without the guard a second
        // player would overlap the first and drop its only reference.
        if (duduPlayer == null) {
            duduPlayer = new DuduPlayer(R.raw.zm_dudu, org.webrtc.voiceengine.a_2.a());
            duduPlayer.play();
            ConfModuleManager.getInstance().updateDuduState(0);
        }
    }

    private void stopDuduVoice() {
        if (duduPlayer != null) {
            duduPlayer.stop();
            // Clearing the field lets a later connecting view start a fresh player.
            duduPlayer = null;
        }
    }

    private Observer<Boolean> stopPlayDuduObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean o) {
            // The sound is stopped first, so it ends even when the view model lookup below fails.
            stopDuduVoice();
            ZmBaseConfViewModel viewModel = ConfViewModelManager.getInstance().getConfViewModel(getActivity());
            if (viewModel == null) {
                ErrorReporter.report("mStopPlayDuObserver");
                return;
            }

            // one-shot: unbind this observer and drop its live data
            ConfLiveDataStore liveDataStore = viewModel.getLiveDataStore();
            ZmConfLiveDataType type = ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE;
            ZmLiveData liveData = liveDataStore.findLiveData(type);
            if (liveData != null) {
                // Null when onAttach never subscribed; the live data is still removed in that
                // case.
                if (stopPlayDuduSubscription != null) {
                    uiCmdBinder.unbind(liveData, stopPlayDuduSubscription);
                }
                viewModel.getLiveDataStore().removeLiveData(type);
            }
        }
    };

    @Override
    public void onAttach(ZMActivity zmActivity) {
        // The superclass attach runs first, before any of the subscriptions below.
        super.onAttach(zmActivity);

        ZmBaseConfViewModel viewModel = ConfViewModelManager.getInstance().getConfViewModel(zmActivity);
        if (viewModel == null) {
            ErrorReporter.report("attach");
            return;
        }
        // Each missing live data is reported but does not stop the remaining subscriptions.
        ZmLiveData liveData = viewModel.getLiveDataStore().getLiveData(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED);
        if (liveData != null) {
            uiCmdBinder.bind(liveData, liveData.subscribe(viewModeObserver));
        } else {
            ErrorReporter.report("attach");
        }
        ZmLiveData stopPlayLiveData = viewModel.getLiveDataStore().getLiveData(ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE);
        if (stopPlayLiveData != null) {
            // The subscription is stored before binding so the stop observer can later unbind this
            // same object.
            stopPlayDuduSubscription = stopPlayLiveData.subscribe(stopPlayDuduObserver);
            uiCmdBinder.bind(stopPlayLiveData, stopPlayDuduSubscription);
        } else {
            ErrorReporter.report("attach");
        }
        ZmLiveData callTimeoutLiveData = viewModel.getLiveDataStore().getCmdLiveData(ZmConfUICmdType.CALL_TIME_OUT);
        if (callTimeoutLiveData != null) {
            uiCmdBinder.bind(callTimeoutLiveData, callTimeoutLiveData.subscribe(mEndMeetingUrlObserver));
        } else {
            ErrorReporter.report("attach");
        }
        // Leave observers are registered last and are skipped along with everything else when no
        // view model exists.
        observeLeaveCall(zmActivity);
    }

    @Override
    protected void observeLeaveCall(ZMActivity zmActivity) {
        super.observeLeaveCall(zmActivity);

        // Maps each leave event type to its observer; bindLeaveLiveData subscribes the whole map
        // with the activity passed twice.
        HashMap<LeaveLiveDataType, Observer> liveDataTypes = new HashMap<>();
        liveDataTypes.put(LeaveLiveDataType.LEAVE_TIP_HIDE_CANCEL_BUTTON, new Observer<LeaveMsgInfo>() {
            @Override
            public void onChanged(LeaveMsgInfo bundle) {
                if (bundle == null) {
                    ErrorReporter.report("LEAVE_TIP_HIDE_CANCEL_BUTTON");
                    return;
                }
                ZMLog.d(getLogTag(), "LEAVE_TIP_HIDE_CANCEL_BUTTON leaveMsgInfo=" + bundle.toString());
                // The container is looked up on every event rather than cached, so the current one
                // is used.
                ZmLeaveContainer hostLeave = LeaveContainerManager.getInstance().getLeaveContainer();
                if (hostLeave != null) {
                    hostLeave.hideTipCancelButton(bundle);
                } else {
                    ErrorReporter.report("LEAVE_TIP_HIDE_CANCEL_BUTTON");
                }
            }
        });

        liveDataTypes.put(LeaveLiveDataType.LEAVE_HIDE_LEAVE_MEETING, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The Boolean payload is not read, so hideLeaveMeeting runs for any value,
                // including null.
                ZmLeaveContainer hostLeave = LeaveContainerManager.getInstance().getLeaveContainer();
                if (hostLeave != null) {
                    hostLeave.hideLeaveMeeting();
                } else {
                    ErrorReporter.report("LEAVE_HIDE_LEAVE_MEETING");
                }
            }
        });

        liveDataTypes.put(LeaveLiveDataType.SHOW_LEAVE_MEETING_UI, new Observer<LeaveMeetingInfo>() {
            @Override
            public void onChanged(LeaveMeetingInfo leaveMeetingInfo) {
                if (leaveMeetingInfo == null) {
                    ErrorReporter.report("SHOW_LEAVE_MEETING_UI");
                    return;
                }
                ZmLeaveContainer hostLeave = LeaveContainerManager.getInstance().getLeaveContainer();
                if (hostLeave != null) {
                    hostLeave.showLeaveMeetingUI(leaveMeetingInfo);
                } else {
                    ErrorReporter.report("SHOW_LEAVE_MEETING_UI");
                }
            }
        });

        uiCmdBinder.bindLeaveLiveData(zmActivity, zmActivity, liveDataTypes);
    }

    @Override
    protected String getLogTag() {
        return "ZmConfStateUIProxy";
    }
}
