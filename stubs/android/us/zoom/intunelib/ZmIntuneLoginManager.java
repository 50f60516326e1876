// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.intunelib;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmIntuneLoginManager {
    public Object doLogin(ZMActivity p0) {
        return null;
    }

    public Object doLogout() {
        return null;
    }

    public static ZmIntuneLoginManager getInstance() {
        return null;
    }

    public Object onMicrosoftAuthReturn(String p0) {
        return null;
    }
}
