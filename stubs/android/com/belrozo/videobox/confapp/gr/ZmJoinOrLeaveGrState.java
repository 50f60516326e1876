// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.gr;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmJoinOrLeaveGrState {
    public interface IJoingOrLeaveStateListener {
        void onHideJoinOrLeavingUI();
    }

    public boolean needHideJoinOrLeavingUI() {
        return false;
    }

    public void setJoingOrLeaveStateListener(IJoingOrLeaveStateListener listener) {
    }

    public void onConfUICreateTimeOut() {
    }

    public void onConfUIReceiveJoinOrLeaveEnd(ZMActivity activity) {
    }
}
