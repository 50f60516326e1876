// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.livedata;

public class ZmJoinConfirmMLiveDataType {
    public static final int SHOW_CDPR_CONFIRM_DIALOG = 0;

    public static final int SHOW_GDPR_CONFIRM_DIALOG = 1;

    public static final int SHOW_GUEST_PARTICIPANT_LOGIN_WHEN_JOIN = 2;

    public static final int SHOW_JOIN_WEBINAR_DISCLAIMER = 3;

    public static final int SHOW_LOGIN_WHEN_JOIN = 4;

    public static final int SHOW_NAME_PASSWORD = 5;

    public static final int SHOW_NET_ERROR_DIALOG = 6;

    public static final int SHOW_ON_ZOOM_JOIN_DISCLAIMER = 7;

    public static final int SHOW_PREVIEW_VIDEO_DIALOG = 8;

    public static final int SHOW_PRIVACY_DISCLAIMER = 9;

    public static final int SHOW_UNMUTE_AUDIO_PRIVACY_WHEN_JOIN_MEETING = 10;
}
