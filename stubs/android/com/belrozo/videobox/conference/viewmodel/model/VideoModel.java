// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

import us.zoom.proguard.UserStatusInfo;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipModel;

public class VideoModel extends PipModel {
    public void onVideoRequestUnmuteByHost(UserStatusInfo userStatusInfo) {
    }
}
