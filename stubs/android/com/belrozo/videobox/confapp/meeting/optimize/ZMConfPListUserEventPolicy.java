// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.optimize;

import java.util.Collection;
import java.util.List;

import us.zoom.proguard.UserEvent;

public class ZMConfPListUserEventPolicy {
    public interface CallBack {
        void onRefreshAll(boolean needReload);

        void onPerformExtraActionForUsers(int action, int userCount);

        void onSmallBatchUsers(int confStatus, int action, Collection<Long> userIds);
    }

    public void end() {
    }

    public void onReceiveUserEvent(int value, int value2, long id) {
    }

    public void onReceiveUserEventForUserInfo(int value, int value2, List<UserEvent> list) {
    }

    public void setmCallBack(CallBack callBack) {
    }

    public void start() {
    }
}
