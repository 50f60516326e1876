// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm.sticker;

public class StickerManager {
    public static void onDownloadByFileIDTimeOut(String a, String b) {
    }
    public static void removeStickerPendingDownloadByReqId(String a) {
    }
}
