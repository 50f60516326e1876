// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

import us.zoom.proguard.LobbyStatus;

public class LobbyModel {
    public LobbyStatus getLobbyStatus() {
        return null;
    }
}
