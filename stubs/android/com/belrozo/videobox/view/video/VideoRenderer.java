// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.video;

public class VideoRenderer {
    public static class Type {
        public static Object GalleryVideo;
        public static Object Thumbnail;
        public static Object VEPreview;
    }
}
