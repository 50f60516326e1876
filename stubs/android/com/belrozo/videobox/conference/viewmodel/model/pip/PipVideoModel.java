// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.pip;

import android.os.Handler;

import us.zoom.proguard.UserStatusInfo;

public class PipVideoModel {
    public void autoStartVideo(Handler handler) {
    }

    public boolean isDeckVideoActive(UserStatusInfo userStatusInfo) {
        return false;
    }

    public void onActiveVideo(UserStatusInfo userStatusInfo) {
    }

    public void onTalkingVideo(UserStatusInfo userStatusInfo) {
    }

    public void setVideoMuted(boolean flag) {
    }
}
