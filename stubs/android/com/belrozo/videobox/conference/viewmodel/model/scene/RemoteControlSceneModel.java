// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.scene;

import us.zoom.proguard.RemoteControlItem;

public class RemoteControlSceneModel {
    public static class ShareSceneState {
        public RemoteControlItem getRemoteControlItem() {
            return null;
        }
    }

    public ShareSceneState getShareSceneState() {
        return null;
    }
}
