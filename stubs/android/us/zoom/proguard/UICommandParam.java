// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

public class UICommandParam {
    public UICommandParam(int p0, ZmConfUICmdType p1) {
    }

    public ZmConfUICmdType getType() {
        return null;
    }
}
