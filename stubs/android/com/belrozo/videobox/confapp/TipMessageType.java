// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class TipMessageType {
    public static class TIP_MUlTI_SHARE_DES {
    }

    public Object name() {
        return null;
    }

    public static final int TIP_ACCESS_APPS_DES = 0;

    public static final int TIP_ARCHIVE_DES = 1;

    public static final TipMessageType TIP_ASSISTANT_LEFT = null;

    public static final int TIP_AUDIO_MERGED_BY_COHOST = 2;

    public static final int TIP_AUDIO_MERGED_BY_HOST = 3;

    public static final int TIP_AUDIO_SEPARATED_BY_COHOST = 4;

    public static final int TIP_AUDIO_SEPARATED_BY_HOST = 5;

    public static final int TIP_BACKSTAGE = 6;

    public static final int TIP_BACKSTAGE_CHANGE = 7;

    public static final int TIP_CHANGE_NAME = 8;

    public static final int TIP_FOCUS_MODE_ENABLED_FOR_HOST_COHOST = 9;

    public static final int TIP_FOCUS_MODE_ENDING = 10;

    public static final int TIP_MUTED_FOR_LEADERSHIP_MODE_STARTED = 11;

    public static final int TIP_MUTED_FOR_SHARING_AUDIO_STARTED = 12;

    public static final TipMessageType TIP_REMOTE_ADMIN_LEFT = null;

    public static final int TIP_UNABLE_TO_SHARE = 13;

    public static final int TIP_UNMUTED_FOR_LEADERSHIP_MODE_ON = 14;

    public static final int TIP_UNMUTED_FOR_LEADERSHIP_MODE_STOPPED = 15;

    public static final int TIP_UNMUTED_FOR_SHARING_AUDIO_STOPPED = 16;

    public static final int TIP_VIDEO_MUTED_BY_HOST = 17;

    public static final int TIP_VOTE_SUBMITTED = 18;
}
