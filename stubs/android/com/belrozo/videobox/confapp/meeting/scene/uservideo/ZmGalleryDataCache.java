// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

public class ZmGalleryDataCache {
    private static final ZmGalleryDataCache instance = new ZmGalleryDataCache();

    public static ZmGalleryDataCache getInstance() {
        return instance;
    }

    public void onGalleryDataChanged() {
    }
}
