// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.livedata;

public class LeaveLiveDataType {
    public static final int CONF_CANNOT_START_TOKENEXPIRE = 0;

    public static final int FOREVER_LEAVE_WITH_NORMAL = 1;

    public static final int LEAVE_CALL_WITH_INFO = 2;

    public static final int LEAVE_HIDE_LEAVE_MEETING = 3;

    public static final int LEAVE_TIP_HIDE_CANCEL_BUTTON = 4;

    public static final int LEAVE_WITH_ERROR_CODE = 5;

    public static final int PT_ASK_TO_LEAVE = 6;

    public static final int SHOW_LEAVE_MEETING_UI = 7;
}
