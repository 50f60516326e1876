// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.viewmodel.model.pip.PipModel;

import us.zoom.proguard.UserStatusInfo;

public class VideoModel extends PipModel {
    public void onVideoRequestUnmuteByHost(UserStatusInfo userStatusInfo) {
    }
}
