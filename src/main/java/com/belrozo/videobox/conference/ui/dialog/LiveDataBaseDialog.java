/*
 * Subscribes a conference user dialog to live-data events when the dialog is created, and removes
 * the subscriptions when its view is destroyed. User UI events of type 1 go to onUserEvents with
 * the user id and uuid list. Four user commands, keyed 1, 50, 51 and 27, all go to
 * onUserStatusChanged with the conference instance type and user id. Null payloads are reported
 * through ErrorReporter and otherwise dropped.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEventsInfo;

import java.util.HashMap;
import java.util.List;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.LifecycleUtils;
import us.zoom.proguard.UserStatusInfo;

/**
 * Subclasses receive the forwarded events through onUserEvents and onUserStatusChanged.
 */
public abstract class LiveDataBaseDialog extends BaseConfUserDialog {
    /**
     * Keeps the registered observers so onDestroyView can remove them all in one call.
     */
    private LiveDataHolder liveDataManager = new LiveDataHolder();


    private void observeUserUiEvents() {
        // Maps each live-data type to its observer; the whole map is registered in one call below.
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();

        hashMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<UserUiEventsInfo>() {
            @Override
            public void onChanged(UserUiEventsInfo userUiEventsInfo) {
                if (userUiEventsInfo == null) {
                    ErrorReporter.reportNullData("ON_USER_UI_EVENTS");
                    return;
                }
                int eventsType = userUiEventsInfo.getEventType();
                int userId = userUiEventsInfo.getUserId();
                List<Long> uuidList = userUiEventsInfo.getUuidList();

                // Events of any other type are ignored.
                if (eventsType == 1) {
                    LiveDataBaseDialog.this.onUserEvents(userId, uuidList);
                }
            }
        });

        // Observers are bound to the lifecycle owner that LifecycleUtils returns for this dialog.
        liveDataManager.observeConfLiveData(getActivity(), LifecycleUtils.getLifecycleOwner(this), hashMap);
    }

    private void observeHostEvents() {

        // Keyed by command id; the keys are passed unchanged to observeUserCmdLiveData.
        SparseArray<Observer> hashMap = new SparseArray<>();

        // All four command observers do the same work and differ only in the label they report for
        // a null payload.
        hashMap.put(1, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.reportNullData("CMD_HOST_CHANGED");
                    return;
                }
                LiveDataBaseDialog.this.onUserStatusChanged(userStatusInfo.getConfInstType(), userStatusInfo.getUserId());
            }
        });

        hashMap.put(50, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.reportNullData("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                LiveDataBaseDialog.this.onUserStatusChanged(userStatusInfo.getConfInstType(), userStatusInfo.getUserId());
            }
        });

        hashMap.put(51, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.reportNullData("CMD_USER_REVOKECOHOST");
                    return;
                }
                LiveDataBaseDialog.this.onUserStatusChanged(userStatusInfo.getConfInstType(), userStatusInfo.getUserId());
            }
        });

        hashMap.put(27, new Observer<UserStatusInfo>() {
            @Override
            public void onChanged(UserStatusInfo userStatusInfo) {
                if (userStatusInfo == null) {
                    ErrorReporter.reportNullData("CMD_BO_MODERATOR_CHANGED");
                    return;
                }
                LiveDataBaseDialog.this.onUserStatusChanged(userStatusInfo.getConfInstType(), userStatusInfo.getUserId());
            }
        });



        liveDataManager.observeUserCmdLiveData(getActivity(), LifecycleUtils.getLifecycleOwner(this), hashMap);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both subscriptions are registered before the base class builds the dialog.
        observeHostEvents();
        observeUserUiEvents();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the base teardown, so no event reaches handlers whose view
        // is gone.
        liveDataManager.removeObservers();
        super.onDestroyView();
    }
}
