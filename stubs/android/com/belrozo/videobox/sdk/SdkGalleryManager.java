// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sdk;

public class SdkGalleryManager {
    public static SdkGalleryManager getInstance() {
        return null;
    }
    public Object getGalleryConfig() {
        return null;
    }
}
