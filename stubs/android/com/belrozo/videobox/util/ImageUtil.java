// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import java.io.File;

public class ImageUtil {
    public static byte[] getPreviewImgData(String a, int b) {
        return null;
    }
    public static File getZoomGalleryPath() {
        return null;
    }
    public static boolean isValidImageFile(String a) {
        return false;
    }
}
