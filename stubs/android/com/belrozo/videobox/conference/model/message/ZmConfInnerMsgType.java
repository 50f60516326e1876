// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.message;

public enum ZmConfInnerMsgType {
    PROMOTE_OR_DOWNGRADE, TOOLBAR_VISIBILITY_CHANGED
}
