// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.livedata;

public class ZmConfDialogLiveDataType {
    public static final int HIDE_NEW_INCOMING_CALL_DIALOG = 0;

    public static final int HIDE_WAITING_DIALOG = 1;

    public static final int SHOW_ALERT_DIALOG = 2;

    public static final int SHOW_ALERT_FREE_MEETING_DIALOG = 3;

    public static final int SHOW_ARCHIVE_ERROR_DIALOG = 4;

    public static final int SHOW_ASK_START_VIDEO_DLG = 5;

    public static final int SHOW_CALL_ROOM_FAIL = 6;

    public static final int SHOW_CANNOT_START_VIDEO_DIALOG = 7;

    public static final int SHOW_CANNOT_UNMUTE_DIALOG = 8;

    public static final int SHOW_CHECK_CMRPRIVILEGE_ERROR_MESSAGE = 9;

    public static final int SHOW_CLOSE_OTHER_MEETING_DIALOG = 10;

    public static final int SHOW_CMR_FULL_STORAGE_DIALOG = 11;

    public static final int SHOW_CONF_ALLOW_TALK_DIALOG = 12;

    public static final int SHOW_CONF_KMS_KEY_NOT_READY_DIALOG = 13;

    public static final int SHOW_CONF_NOHOST_DIALOG = 14;

    public static final int SHOW_DIALOG_FRAGMENT = 15;

    public static final int SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG = 16;

    public static final int SHOW_NEW_INCOMING_CALL_DIALOG = 17;

    public static final int SHOW_NORMAL_MESSAGE_TIP = 18;

    public static final int SHOW_PAYER_REMINDER_DIALOG = 19;

    public static final int SHOW_POLLING_RETRIEVE_DOC_FAILED = 20;

    public static final int SHOW_RAISE_HAND_TIP = 21;

    public static final int SHOW_REAL_NAME_CONFIRM_DIALOG = 22;

    public static final int SHOW_SELF_TELEPHONE_INFO = 23;

    public static final int SHOW_SHARE_START_FAILED = 24;

    public static final int SHOW_START_CAMERA_FAILED = 25;

    public static final int SHOW_START_CAMERA_FAILED_USING_TOAST = 26;

    public static final int SHOW_SWITCH_CALL_DIALOG = 27;

    public static final int SHOW_TOAST_TIP = 28;

    public static final int SHOW_VERIFY_HOST_KEY_DIALOG = 29;

    public static final int SHOW_WAITING_DIALOG = 30;
}
