// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.data;

public class ZmDialogTagType {
    public static final int APPS_SIGNALING_TAG = 0;
}
