// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.data;

public enum ShareOptionType {
    SHARE_BOOKMARK, SHARE_BOX, SHARE_CUSTOM_SCREEN, SHARE_DROPBOX, SHARE_GOOGLE_DRIVE, SHARE_IMAGE, SHARE_MS_SHAREPOINT,
    SHARE_NATIVE_FILE, SHARE_ONE_DRIVE, SHARE_SCREEN, SHARE_URL
}
