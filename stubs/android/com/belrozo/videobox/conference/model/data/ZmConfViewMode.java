// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.data;

public class ZmConfViewMode {
    public Object name() {
        return null;
    }

    public static final int CALL_CONNECTING_VIEW = 0;

    public static final boolean CONF_VIEW = false;

    public static final int PRESENT_ROOM_LAYER = 1;

    public static final int SILENT_VIEW = 2;

    public static final int VERIFYING_MEETING_VIEW = 3;

    public static final int WAITING_JOIN_VIEW = 4;
}
