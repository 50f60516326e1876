// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sip.monitor;

import java.util.List;

public class CmmSIPMonitorManager {
    public static CmmSIPMonitorManager getInstance() {
        return null;
    }
    public void onAgentCreated(List<String> a) {
    }
    public void onAgentDeleted(List<String> a) {
    }
    public void onAgentUpdated(List<String> a) {
    }
}
