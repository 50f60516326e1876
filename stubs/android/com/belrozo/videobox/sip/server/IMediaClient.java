// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sip.server;

import com.belrozo.videobox.ptapp.PTAppProtos;

public class IMediaClient {
    public PTAppProtos.VideoDeviceDescriptionListProto getVideoDeviceDescriptions() {
        return null;
    }
}
