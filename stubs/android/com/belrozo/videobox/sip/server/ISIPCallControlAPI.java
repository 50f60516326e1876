// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sip.server;

import java.util.List;
import us.zoom.proguard.CallControlAppItem;

public class ISIPCallControlAPI {
    public List<CallControlAppItem> getCallControlApps() {
        return null;
    }
    public void updateCallControlApps(List<CallControlAppItem> a) {
    }
}
