// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.context;

public enum ZmContextGroupSessionType {
    CONF_NORMAL
}
