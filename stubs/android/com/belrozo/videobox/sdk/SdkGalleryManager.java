// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sdk;

public class SdkGalleryManager {
    public static SdkGalleryManager getInstance() {
        return null;
    }
    public GalleryConfig getGalleryConfig() {
        return null;
    }
    public static class GalleryConfig {
        public int getCols() {
            return 0;
        }

        public int getRows() {
            return 0;
        }

        public int getMaxVideoInView() {
            return 0;
        }
    }
}
