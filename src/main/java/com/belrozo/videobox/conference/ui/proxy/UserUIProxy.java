/*
 * Turns conference user events for an attached activity into UI feedback and host checks. Join and
 * leave events show short tips naming the user and can open or refresh the join/leave dialog.
 * Raise-hand permission changes, webinar hand raises or lowers, user removals and co-host changes
 * each request a host check. onAttach registers one command observer and five live-data observers
 * through uiCmdBinder, then schedules a first check once the conference is ready. Every check goes
 * through one Handler and one shared Runnable, so a new request cancels a pending one, and
 * onDestroy clears the Handler so no check runs after teardown.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.os.Handler;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.ui.dialog.UserJoinLeaveDialog;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfSubModel;
import com.belrozo.videobox.conference.viewmodel.model.HostCheckModel;
import com.belrozo.videobox.conference.viewmodel.model.PipUserModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEventsInfo;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipUserModel;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.HashMap;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.CoHostChangeInfo;
import com.belrozo.videobox.util.DialogHelper;
import us.zoom.proguard.TipHelper;
import us.zoom.proguard.UserEventsInfo;
import us.zoom.proguard.WebinarHandInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class UserUIProxy extends BaseConfUIProxy {

    /**
     * Handler on the looper of the thread that constructs the proxy. Every delayed host check is
     * posted here, so onDestroy can cancel all of them with one call.
     */
    private Handler handler = new Handler();
    /**
     * Kept between events so later updates reuse the same dialog. It is only created on a join
     * event (state 0), because any other state returns early when no dialog exists.
     */
    private UserJoinLeaveDialog userDialog;

    /**
     * One shared instance, so removeCallbacks can cancel a pending check before a new one is
     * posted. HostCheckModel is looked up only when the check runs, and nothing happens if it is
     * missing by then.
     */
    private Runnable hostRunnable = new Runnable() {
        @Override
        public void run() {
            HostCheckModel hostCheckModel = (HostCheckModel) ConfViewModelManager.getInstance().getModel(getActivity(), HostCheckModel.class.getName());
            if (hostCheckModel != null) {
                hostCheckModel.checkHost();
            }
        }
    };

    /**
     * Returns false when no ConfSubModel is registered for the activity. Each tip receives the
     * result as its raise-hand flag.
     */
    private boolean isRaiseHandAllowed() {
        ConfSubModel model = (ConfSubModel) ConfViewModelManager.getInstance().getModel(getActivity(), ConfSubModel.class.getName());
        return model != null && model.getRaiseHandState().isAllowed();
    }

    /**
     * State 0 (join) may open the dialog from scratch. Any other state only refreshes a dialog
     * that exists and is currently shown; for example, state 1 with no dialog on screen returns
     * without showing anything. Each show also clears the user notification.
     */
    private void showDialog(int state) {
        FragmentActivity fm = getActivity();
        if (fm == null) {
            return;
        }
        if (state != 0) {
            if (userDialog == null || !userDialog.isShown(fm.getSupportFragmentManager())) {
                return;
            }
        }
        if (userDialog == null) {
            userDialog = new UserJoinLeaveDialog();
        }
        userDialog.show(fm.getSupportFragmentManager());
        NotificationMgr.clearUserNotification(VideoBoxApplication.getGlobalContext());
    }

    /**
     * Dispatches on the event type: 0 is a join, 1 is a leave, and 2 only refreshes the dialog;
     * other types are ignored. Joins and leaves show a 3000 ms tip with the user's name when the
     * name is not empty.
     */
    private void handleUserUIEvent(UserUiEventsInfo event) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        int type = event.getEventType();
        if (type == 0) {
            if (event.shouldDismissDialog()) {
                DialogHelper.dismiss(activity.getSupportFragmentManager());
            }

            String aString =
                    event.getUserName();
            if (!StringUtils.isEmptyOrNull(aString)) {
                TipHelper.showTip(activity.getSupportFragmentManager(), isRaiseHandAllowed(),
                        activity.getString(R.string.zm_msg_user_joined_41162, aString), false, 3000);
            }
            if (event.shouldShowDialog()) {
                showDialog(type);
            }
        } else if (type == 1) {
            // A departing user can change who holds host rights, so a debounced check is queued.
            // It only runs if the local user is host or co-host.
            scheduleHostCheck();

            String aStr = event.getUserName();
            if (!StringUtils.isEmptyOrNull(aStr)) {
                TipHelper.showTip(activity.getSupportFragmentManager(), isRaiseHandAllowed(),
                        activity.getString(R.string.zm_msg_user_left_41162, aStr), false, 3000);
            }

            if (event.shouldShowDialog()) {
                showDialog(type);
            }
        } else if (type == 2) {
            if (event.shouldShowDialog()) {
                showDialog(type);
            }
        }
    }

    @Override
    protected String getLogTag() {
        return "ZmUserUIProxy";
    }

    /**
     * Cancels any pending host check so hostRunnable cannot fire after destruction.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onAttach(ZMActivity activity) {
        super.onAttach(activity);
        registerCmdObservers(activity);
        registerLiveDataObservers(activity);

        // The first check waits until the conference is ready, because scheduleHostCheck reads the
        // local user from the conference context.
        ConfActivityHelper.runOnConfReady(activity, new Runnable() {
            @Override
            public void run() {
                scheduleHostCheck();
            }
        });
    }

    /**
     * Binds by numeric command id. A null payload is reported and dropped; any non-null value
     * triggers an immediate host check.
     */
    private void registerCmdObservers(ZMActivity activity) {
        SparseArray<Observer> t = new SparseArray<>();
        Observer<Boolean> conf = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                if (status == null) {
                    ErrorReporter.report("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                    return;
                }

                postHostCheck(0L);
            }
        };

        // command id of the raise hand permission change
        t.put(33, conf);

        uiCmdBinder.bindCmds(activity, activity, t);
    }

    /**
     * Maps five conference live-data types to observers, and each observer reports and drops a
     * null payload. Hand changes pass the delay carried in WebinarHandInfo, removals use the 400
     * ms debounce, co-host changes check at once only when isCoHostChanged is true, and user
     * events go to the PiP user model.
     */
    private void registerLiveDataObservers(ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> t = new HashMap<>();

        Observer<WebinarHandInfo> handInfo = new Observer<WebinarHandInfo>() {
            @Override
            public void onChanged(WebinarHandInfo status) {
                if (status == null) {
                    ErrorReporter.report("QA_ON_WEBINAR_ATTENDEE_RAISE_LOWER_HAND");
                    return;
                }
                postHostCheck(status.getDelay());
            }
        };

        Observer<Boolean> removeInfo = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean newOrder) {
                if (newOrder == null) {
                    ErrorReporter.report("QA_ON_USER_REMOVED");
                    return;
                }
                scheduleHostCheck();
            }
        };

        Observer<UserUiEventsInfo> userEvents = new Observer<UserUiEventsInfo>() {
            @Override
            public void onChanged(UserUiEventsInfo userUiEventsInfo) {
                if (userUiEventsInfo == null) {
                    ErrorReporter.report("ON_USER_UI_EVENTS");
                    return;
                }
                handleUserUIEvent(userUiEventsInfo);
            }
        };

        Observer<UserEventsInfo> userEventsInfoLiveData = new Observer<UserEventsInfo>() {
            @Override
            public void onChanged(UserEventsInfo userEventsInfo) {
                if (userEventsInfo == null) {
                    ErrorReporter.report("ON_USER_EVENTS");
                    return;
                }
                // Casts the model registered under PipUserModel's name to ConfPipUserModel. If no
                // model exists, the event is dropped.
                ConfPipUserModel model = (ConfPipUserModel) ConfViewModelManager.getInstance()
                        .getModel(getActivity(), PipUserModel.class.getName());
                if (model != null) {
                    model.handleUserEvent(userEventsInfo);
                }
            }
        };

        Observer<CoHostChangeInfo> coHostChange = new Observer<CoHostChangeInfo>() {
            @Override
            public void onChanged(CoHostChangeInfo newOrder) {
                if (newOrder == null) {
                    ErrorReporter.report("CO_HOST_CHANGE");
                    return;
                }

                if (newOrder.isCoHostChanged()) {
                    postHostCheck(0L);
                }
            }
        };

        t.put(ZmConfLiveDataType.QA_ON_WEBINAR_ATTENDEE_RAISE_LOWER_HAND, handInfo);
        t.put(ZmConfLiveDataType.QA_ON_USER_REMOVED, removeInfo);
        t.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, userEvents);
        t.put(ZmConfLiveDataType.ON_USER_EVENTS, userEventsInfoLiveData);
        t.put(ZmConfLiveDataType.CO_HOST_CHANGE, coHostChange);

        uiCmdBinder.bindLiveData(activity, activity, t);
    }

    /**
     * Debounced check: any pending hostRunnable is removed before the new post, so repeated calls
     * within 400 ms collapse into a single run.
     */
    private void scheduleHostCheck() {
        CmmUser user = ConfInstManager.getInstance().getConfContext(1).getMyself();
        if (user != null && (user.isHost() || user.isCoHost())) {
            handler.removeCallbacks(hostRunnable);
            handler.postDelayed(hostRunnable, 400L);
        }
    }

    /**
     * The incoming delay is only tested against zero. A delay of 0 posts the check at once, and
     * any other value (for example 250) posts it after 1000 ms. As in scheduleHostCheck, nothing
     * happens unless the local user is host or co-host, and any pending check is cancelled first.
     */
    private void postHostCheck(long delay) {
        CmmUser user = ConfInstManager.getInstance().getConfContext(1).getMyself();
        if (user != null && (user.isHost() || user.isCoHost())) {
            handler.removeCallbacks(hostRunnable);
            handler.postDelayed(hostRunnable, delay != 0 ? 1000 : 0);
        }
    }
}
