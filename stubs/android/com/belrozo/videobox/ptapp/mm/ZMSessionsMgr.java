// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp.mm;

import java.util.List;

public class ZMSessionsMgr {
    public static ZMSessionsMgr getInstance() {
        return null;
    }
    public void Indicate_LoginOfflineMessageFinished() {
    }
    public void Indicate_SessionOfflineMessageFinished(String a) {
    }
    public void clear() {
    }
    public void onChatSessionUnreadCountReady(List<String> a) {
    }
}
