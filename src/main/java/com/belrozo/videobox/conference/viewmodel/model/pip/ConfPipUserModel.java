/*
 * Turns conference user callbacks into values on the live data the UI watches. onUserEvents copies
 * each batch into a UserEventsInfo on ON_USER_EVENTS and notifies ConfSubModel. handleUserEvent
 * takes such a UserEventsInfo, looks each user up in the conference instance, and publishes a
 * summarised UserUiEventsInfo on ON_USER_UI_EVENTS. Status callbacks go to ConfBaseModel first; if
 * it does not consume them, they are routed to user-command live data keyed by the same status
 * number. handleHostChange and handleUserAction publish host and self-action results on their own
 * channels.
 */
package com.belrozo.videobox.conference.viewmodel.model.pip;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfBaseModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfSubModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEventsInfo;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.lifecycle.ConfLiveData;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.HostChangeInfo;
import us.zoom.proguard.UserEvent;
import us.zoom.proguard.UserEventsInfo;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.proguard.UsersStatusInfo;

public class ConfPipUserModel extends ConfBaseModel {

    public ConfPipUserModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    protected String getLogTag() {
        return "ZmUserConfPipModel";
    }

    /**
     * Builds one UserUiEventsInfo per call. Without ON_USER_UI_EVENTS live data nothing is
     * computed or published. Event types 0 and 1 also pick a screen name. user2 ends up as the
     * last user in the batch who passes the failover and view-only checks. For users A then B,
     * where B is a failover user, the name attached is A's. Event types other than 0, 1 and 2 are
     * ignored.
     */
    public void handleUserEvent(@NonNull UserEventsInfo userEventInfo) {
        ZMLog.d(getLogTag(), "handleOnUserEvent userEventsInfo.getEventType() " + userEventInfo.getEventType());

        // The unencrypted flag is read once, before the loop; a null context turns it off for
        // every user in the batch.
        IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
        boolean isUnencryptedPrompt = confContext != null && confContext.isUnencryptedDataPromptEnabled();
        List<UserEvent> userEvents = userEventInfo.getUserEvents();
        UserUiEventsInfo userUiEventsInfo = new UserUiEventsInfo(userEventInfo.getConfInstType(), userEventInfo.getEventType());

        ConfLiveData liveData = getLiveData(ZmConfLiveDataType.ON_USER_UI_EVENTS);
        if (liveData == null) {
            return;
        }
        // These accumulate over the whole loop. The id list includes users that cannot be
        // resolved, and user2 and hasSilent carry results across iterations.
        ArrayList<Long> changedUserIds = new ArrayList<>();
        CmmUser user2 = null;
        boolean hasSilent = false;
        switch (userEventInfo.getEventType()) {
            // Even an empty batch of this type reaches the view-mode and E2E checks below and is
            // published, unlike type 2.
            case 0:
                if (!userEvents.isEmpty()) {
                    userUiEventsInfo.setUserJoined(true);
                    IConfInst confInst = ConfInstManager.getInstance().getConfInst(userEventInfo.getConfInstType());
                    for (UserEvent userEvent : userEvents) {
                        changedUserIds.add(userEvent.getUserId());
                        CmmUser user = confInst.getUserById(userEvent.getUserId());
                        // An id the instance cannot resolve is treated as an unencrypted user
                        // whenever the prompt is enabled. It is then skipped for the name and
                        // silent checks.
                        if (user == null) {
                            userUiEventsInfo.setHasUnencryptedUser(isUnencryptedPrompt);
                            continue;
                        }
                        if (!userUiEventsInfo.hasUnencryptedUser() && isUnencryptedPrompt && user.isUnencrypted()) {
                            userUiEventsInfo.setHasUnencryptedUser(true);
                        }
                        // Only events with flag 0 can supply the screen name, but every resolved
                        // user still counts towards the silent-mode flag.
                        if (userEvent.getEventFlag() == 0) {
                            if (!user.isFailoverUser()) {
                                if (!user.isViewOnlyUserCanTalk()) {
                                    user2 = user;
                                }
                            }
                        }
                        if (user.inSilentMode()) {
                            hasSilent = true;
                        }
                    }
                    userUiEventsInfo.setUserIds(changedUserIds);
                    if (user2 != null) {
                        // The name is attached only when name display is on and the name is
                        // non-empty, so observers must cope with no screen name.
                        if (MeetingUtils.isShowUserNameEnabled()) {
                            String u = user2.getScreenName();
                            if (!StringUtils.isEmptyOrNull(u)) {
                                userUiEventsInfo.setScreenName(u);
                            }
                        }
                    }
                    // Silent users are reported only if silent mode is enabled when the batch is
                    // published.
                    if (hasSilent && ConfHelper.isSilentModeEnabled()) {
                        userUiEventsInfo.setHasSilentModeUser(true);
                    }
                }
                // View mode is chosen in priority order: silent view, then the present-room layer,
                // else the normal conference view.
                if (ConfHelper.isInSilentView()) {
                    userUiEventsInfo.setConfViewMode(ZmConfViewMode.SILENT_VIEW);
                } else if (MeetingUtils.isPresentRoomLayer()) {
                    userUiEventsInfo.setConfViewMode(ZmConfViewMode.PRESENT_ROOM_LAYER);
                } else {
                    userUiEventsInfo.setConfViewMode(ZmConfViewMode.CONF_VIEW);
                }

                boolean isE2EEncMeeting = confContext != null && confContext.isE2EEncMeeting();
                // Myself comes from the current conference instance, not from the instance type of
                // the event. The tip needs both an E2E meeting and an auth status of 3.
                CmmUser myself = ConfInstManager.getInstance().getCurrentConfInst().getMyself();
                if (isE2EEncMeeting
                        && myself != null
                        && myself.getUserAuthStatus() == 3) {
                    userUiEventsInfo.setShowE2EAuthTip(true);
                }
                liveData.setValue(userUiEventsInfo);
                break;
            case 1:
                // Users are resolved through getLeftUserById on the instance's user list. With no
                // list, the method returns without publishing anything.
                CmmUserList userList = ConfInstManager.getInstance().getConfInst(userEventInfo.getConfInstType()).getUserList();
                if (userList == null) {
                    return;
                }
                for (UserEvent userEvent : userEvents) {
                    changedUserIds.add(userEvent.getUserId());
                    CmmUser user = userList.getLeftUserById(userEvent.getUserId());
                    if (!userUiEventsInfo.hasUnencryptedUser() && isUnencryptedPrompt && user != null && user.isUnencrypted()) {
                        userUiEventsInfo.setHasUnencryptedUser(true);
                    }
                    // Here the silent check sits inside the failover check, so a failover user in
                    // silent mode does not set hasSilent. Event flags are not consulted for this
                    // type.
                    if (user != null) {
                        if (!user.isFailoverUser()) {
                            if (!user.isViewOnlyUserCanTalk()) {
                                user2 = user;
                            }
                            if (user.inSilentMode()) {
                                hasSilent = true;
                            }
                        }
                    }
                }
                userUiEventsInfo.setUserIds(changedUserIds);
                if (user2 != null) {
                    if (MeetingUtils.isShowUserNameEnabled()) {
                        String u = user2.getScreenName();
                        if (!StringUtils.isEmptyOrNull(u)) {
                            userUiEventsInfo.setScreenName(u);
                        }
                    }
                }
                if (hasSilent && ConfHelper.isSilentModeEnabled()) {
                    userUiEventsInfo.setHasSilentModeUser(true);
                }
                liveData.setValue(userUiEventsInfo);
                break;
            // No screen name or view mode is set for this type, and an empty batch publishes
            // nothing.
            case 2:
                if (!userEvents.isEmpty()) {
                    IConfInst confInst = ConfInstManager.getInstance().getConfInst(userEventInfo.getConfInstType());
                    for (UserEvent userEvent : userEvents) {
                        changedUserIds.add(userEvent.getUserId());
                        CmmUser user = confInst.getUserById(userEvent.getUserId());
                        if (user == null) {
                            userUiEventsInfo.setHasUnencryptedUser(isUnencryptedPrompt);
                            continue;
                        }
                        if (!userUiEventsInfo.hasUnencryptedUser() && isUnencryptedPrompt && user.isUnencrypted()) {
                            userUiEventsInfo.setHasUnencryptedUser(true);
                        }
                        if (user.inSilentMode()) {
                            hasSilent = true;
                        }
                    }
                    userUiEventsInfo.setUserIds(changedUserIds);
                    if (hasSilent && ConfHelper.isSilentModeEnabled()) {
                        userUiEventsInfo.setHasSilentModeUser(true);
                    }
                    liveData.setValue(userUiEventsInfo);
                }
                break;
        }
    }

    /**
     * Runs only while the conference is connected. Role flags come from myself in conference
     * instance 1. The prompt is requested only for a host in a non-E2E meeting with
     * getClientWithoutOnHoldUserCount(true) at 2 or more, so a host counted alone gets no prompt.
     */
    public void handleHostChange(UserStatusInfo userStatusInfo) {
        if (!ConfInstManager.getInstance().getConfStatus().isConfConnected()) {
            return;
        }
        CmmUser validUser = ConfInstManager.getInstance().getConfInst(1).getMyself();
        boolean isHost = validUser != null && validUser.isHost();
        boolean isCoHost = validUser != null && validUser.isCoHost();
        IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
        boolean isE2EEncMeeting = confContext != null && confContext.isE2EEncMeeting();
        HostChangeInfo userStatusInfo1 = new HostChangeInfo();

        userStatusInfo1.setCoHost(isCoHost);
        userStatusInfo1.setHost(isHost);
        if (ConfInstManager.getInstance().getConfUsers().getClientWithoutOnHoldUserCount(true) >= 2 && isHost
                && !isE2EEncMeeting) {
            userStatusInfo1.setNeedPrompt(true);
        }
        ConfLiveData liveData = getLiveData(ZmConfLiveDataType.HOST_CHANGE);
        if (liveData != null) {
            liveData.setValue(userStatusInfo1);
        }
    }

    /**
     * Statuses that ConfBaseModel consumes never reach the switch. For each listed code, a
     * UserStatusInfo with the instance type and user id goes to the user-command live data of the
     * same number. The result is false for 1, 50 and unknown codes and true for the rest, even
     * when no live data exists.
     */
    @Override
    public boolean onUserStatusChanged(int confInstType, int status, long userId, int action) {
        if (super.onUserStatusChanged(confInstType, status, userId, action)) {
            return true;
        }
        ZMLog.d(getLogTag(), "onUserStatusChanged instType=%d cmd=%d userId=%d userAction=%d",
                confInstType, status, userId, action);
        ConfLiveData liveData;
        switch (status) {
            case 1:
                liveData = getUserCmdLiveData(1);
                if (liveData != null) {
                    liveData.postValue(new UserStatusInfo(confInstType, userId));
                }
                return false;
            case 46:
                liveData = getUserCmdLiveData(46);
                if (liveData != null) {
                    liveData.postValue(new UserStatusInfo(confInstType, userId));
                }
                return true;
            case 50:
                liveData = getUserCmdLiveData(50);
                if (liveData != null) {
                    liveData.postValue(new UserStatusInfo(confInstType, userId));
                }
                return false;
            case 51:
                liveData = getUserCmdLiveData(51);
                if (liveData != null) {
                    // Unlike the other codes, 51 is delivered with setValue instead of postValue.
                    liveData.setValue(new UserStatusInfo(confInstType, userId));
                }
                return true;
            case 87:
                liveData = getUserCmdLiveData(87);
                if (liveData != null) {
                    liveData.postValue(new UserStatusInfo(confInstType, userId));
                }
                return true;
            case 92:
                liveData = getUserCmdLiveData(92);
                if (liveData != null) {
                    liveData.postValue(new UserStatusInfo(confInstType, userId));
                }
                return true;
            case 93:
                liveData = getUserCmdLiveData(93);
                if (liveData != null) {
                    liveData.postValue(new UserStatusInfo(confInstType, userId));
                }
                return true;
            case 98:
                liveData = getUserCmdLiveData(98);
                if (liveData != null) {
                    liveData.postValue(new UserStatusInfo(confInstType, userId));
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The incoming list is copied into a new ArrayList before wrapping, so later changes to the
     * caller's list do not reach observers. After publishing, the view model's ConfSubModel, if it
     * has one, is told that events arrived. The batch is always reported as handled.
     */
    @Override
    public boolean onUserEvents(int confInstType, boolean isChange, int eventType, List<UserEvent> userEventsList) {
        ZMLog.d(getLogTag(), "onUserEvents isLargeGroup=%b eventType=%d userEvents size=%d",
                isChange, eventType, userEventsList.size());
        ArrayList<UserEvent> userEvents = new ArrayList<>(userEventsList);
        ConfLiveData liveData = getLiveData(ZmConfLiveDataType.ON_USER_EVENTS);
        if (liveData != null) {
            liveData.setValue(new UserEventsInfo(confInstType, isChange, eventType, userEvents));
        }
        ZmBaseConfViewModel mConfViewModel = this.confViewModel;
        if (mConfViewModel != null) {
            ConfSubModel subModel = (ConfSubModel) mConfViewModel.getModel(ConfSubModel.class.getName());
            if (subModel != null) {
                subModel.onUserEventsReceived();
            }
        }
        return true;
    }

    /**
     * Reacts only when the action concerns the local user, by setting conf command 186 to true.
     * Actions about other users are dropped.
     */
    public void handleUserAction(UserStatusInfo userStatusInfo) {
        if (ConfHelper.isMyself(userStatusInfo.getConfInstType(), userStatusInfo.getUserId())) {
            ConfLiveData liveData = getConfCmdLiveData(186);
            if (liveData != null) {
                liveData.setValue(true);
            }
        }
    }

    @Override
    public boolean onUsersStatusChanged(int confInstType, boolean isAdd, int status, List<Long> userIds) {
        if (super.onUsersStatusChanged(confInstType, isAdd, status, userIds)) {
            return true;
        }
        ZMLog.d(getLogTag(), "onUsersStatusChanged instType=%d isLargeGroup=%b userCmd=%d userIds size=%d",
                confInstType, isAdd, status, userIds.size());
        // Statuses 15 and 16 share the live data of 16. The value is set only while that live data
        // has active observers, otherwise the update is skipped; either way the status counts as
        // handled.
        switch (status) {
            case 15:
            case 16:
                ConfLiveData liveData = getUserCmdLiveData(16);
                if (liveData != null && liveData.hasActiveObservers()) {
                    liveData.setValue(new UsersStatusInfo(confInstType, userIds));
                }
                return true;
        }
        return false;
    }
}
