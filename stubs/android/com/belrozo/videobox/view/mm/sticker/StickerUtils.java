// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm.sticker;

public class StickerUtils {
    public static String getFallbackStickerId(String a) {
        return null;
    }
    public static String getOriginalStickerId(String a) {
        return null;
    }
}
