// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sip.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class CmmPBXCallHistoryManager {
    public static CmmPBXCallHistoryManager getInstance() {
        return null;
    }
    public PhoneProtos.CmmSIPMediaFileItemProto getMediaFileItemByID(String a, int b) {
        return null;
    }
}
