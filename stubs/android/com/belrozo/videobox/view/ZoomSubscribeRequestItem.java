// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public class ZoomSubscribeRequestItem {
    public int getExtension() {
        return 0;
    }
    public int getRequestStatus() {
        return 0;
    }
    public int getRequestType() {
        return 0;
    }
    public static ZoomSubscribeRequestItem fromSubcribeRequest(Object a, ZoomMessenger b) {
        return null;
    }
    public IMAddrBookItem getIMAddrBookItem() {
        return null;
    }
}
