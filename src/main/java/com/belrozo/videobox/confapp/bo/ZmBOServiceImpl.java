/*
 * Connects the breakout-room service interface to the ZmBOMgr singleton and BOHelper, and relays
 * certain meeting messages to external listeners. onMessageReceived keeps only meeting-module
 * messages and passes them to handleMeetingMsg. That method notifies every registered listener
 * when a co-host assignment or moderator change arrives with LocaleProvider data. The listener
 * list is static, so it is shared by all instances and by the static register and unregister
 * methods.
 */
package com.belrozo.videobox.confapp.bo;

import android.content.Context;

import java.util.ArrayList;

import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.template.AttendeeStatus;
import us.zoom.core.helper.ZMLog;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.ZmModules;
import us.zoom.module.api.bo.IZmBOService;
import us.zoom.module.data.model.LocaleProvider;
import us.zoom.module.data.types.ZmMeetingExternalMsgType;
import us.zoom.proguard.BOHelper;

@ZmRoute(path = "/BO/BOService", name = "IZmBOService", group = "BO")
public class ZmBOServiceImpl implements IZmBOService {
    private static final String TAG = "ZmBOServiceImpl";

    /**
     * Listeners are notified in registration order, and the list is modified only by the two
     * static methods below.
     */
    private static ArrayList<IBOExternalEvent> mBOExternalListener = new ArrayList<>();

    private <T> void handleMeetingMsg(int cmd, T data) {
        ZMLog.d(TAG, "handleMeetingMsg() called with: cmd = [" + cmd + "], data = [" + data + "]");
        // Null data is reported but does not stop the method; a null also fails the instanceof
        // check, so no listener is called.
        if (data == null) {
            ErrorReporter.reportError("handlePollingMsg invalid Data");
        }

        // Types are compared by enum ordinal, so cmd must use the same ZmMeetingExternalMsgType
        // ordering as the sender.
        if (cmd == ZmMeetingExternalMsgType.EXT_MSG_USER_CMD_USER_ASSIGNCOHOST.ordinal()
            || cmd == ZmMeetingExternalMsgType.EXT_MSG_USER_CMD_BO_MODERATOR_CHANGED.ordinal()) {
            if (data instanceof LocaleProvider) {
                for (IBOExternalEvent listener : mBOExternalListener) {
                    listener.onUserStatusChanged((LocaleProvider) data);
                }
            }
        }
    }

    public static void registerExternalListener(IBOExternalEvent listener) {
        // Removing first keeps at most one entry per equal listener and moves a re-registered one
        // to the end of the notification order.
        mBOExternalListener.remove(listener);
        mBOExternalListener.add(listener);
    }

    public static void unregisterExternalListener(IBOExternalEvent listener) {
        mBOExternalListener.remove(listener);
    }

    @Override
    public void closeAllBOUI() {
        ZMLog.d(TAG, "closeAllBOUI: ");
        ZmBOMgr.getInstance().closeAllBOUI();
    }

    @Override
    public IModule createModule(ZmMainboardType type) {
        return null;
    }

    /**
     * 结束所有BO
     */
    @Override
    public boolean endAllBO() {
        return ZmBOMgr.getInstance().endAllBO();
    }

    @Override
    public String getModuleName() {
        return ZmModules.MODULE_BO.toString();
    }

    @Override
    public void observe(Context context) {
        ZmBOMgr.getInstance().addObserve(context);
    }

    /**
     * 点击加入 BO
     */
    @Override
    public void onClickJoinBO() {
        ZMLog.d(TAG, "onClickJoinBO: ");
        // Either let the user pick a room, or join the assigned one directly
        if (BOHelper.isRoomSelectionAllowed()) {
            ZmBOMgr.getInstance().showBORoomSelectFragment();
        } else {
            BOObject boObject = BOHelper.getBOObject(1);
            // A null result means no room is joined and nothing is shown.
            if (boObject != null) {
                BOHelper.joinBO(boObject.getBID(), 0);
            }
        }
    }

    @Override
    public <T> void onMessageReceived(AttendeeStatus<T> status) {
        // Messages from any other module are dropped silently.
        if (status.getModuleId() == ZmModules.MODULE_MEETING.ordinal()) {
            handleMeetingMsg(status.getMessageType(), status.getData());
        }
    }

    @Override
    public void removeObserve(Context context) {
        ZmBOMgr.getInstance().removeObserve(context);
    }

    /**
     * 发起 BO 求助
     */
    @Override
    public void requestForHelp() {
        ZMLog.d(TAG, "requestForHelp: ");
        ZmBOMgr.getInstance().askForBOHelp();
    }
}
