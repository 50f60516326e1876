// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.broadcast.model.common.PtBroadcastIntParam;

public class PtBroadcastMessage {
    public PtBroadcastMessage(int p0, PtBroadcastIntParam p1) {
    }
}
