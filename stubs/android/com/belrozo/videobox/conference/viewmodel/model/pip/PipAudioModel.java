// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.pip;

import us.zoom.proguard.UserStatusInfo;

public class PipAudioModel {
    public void onHostAskUnmute(UserStatusInfo userStatusInfo) {
    }
}
