// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.livedata;

public class ZmShareLiveDataType {
    public static final int ON_SHARE_ACTIVE_USER = 0;

    public static final int ON_USER_GET_REMOTE_CONTROL_PRIVILEGE = 1;

    public static final int PRESENTER_SELECT_SHARE_CONFIRM = 2;

    public static final int PRESENTER_SHARE_ACTIVITY_REQUEST = 3;

    public static final int PRESENTER_SHOW_SHARE_PERMISSION = 4;

    public static final int PRESENTER_START_SHARE_SCREEN = 5;

    public static final int PRESENTER_START_SHARE_WEBVIEW = 6;

    public static final int PT_ASK_SHAREFILE = 7;

    public static final int PT_START_APPSHARE = 8;

    public static final int REMOTE_CONTROL_MOUSE_MOVE_TO = 9;

    public static final int REMOTE_CONTROL_STARTED = 10;

    public static final int SHARE_BYPATHEXTENSION = 11;

    public static final int SHARE_CLICK_STOP_SCREEN_SHARE = 12;

    public static final int SHARE_EVENT_MY_SHARE_STATUS_CHANGED = 13;

    public static final int SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED = 14;

    public static final int SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM = 15;

    public static final int SHARE_PAUSE_STATUS_CHANGED = 16;

    public static final int SHARE_SETTING_TYPE_CHANGED = 17;

    public static final int SHARE_SOURCE_VIDEO_MERGE_STATUS_CHANGED = 18;

    public static final int SHARE_UPDATESHARINGTITLE = 19;

    public static final int SHOW_SHARE_WAIT = 20;

    public static final int START_VIEW_PURE_COMPUTER_AUDIO_UI = 21;

    public static final int SWITCHOUT_FROM_SHARE = 22;
}
