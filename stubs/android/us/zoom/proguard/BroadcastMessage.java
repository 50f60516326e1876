// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.broadcast.model.common.SendToConfData;
import com.belrozo.videobox.broadcast.model.conf.CallRoomParam;
import com.belrozo.videobox.broadcast.model.pt.PtCommonEventData;

public class BroadcastMessage {
    public BroadcastMessage(int p0, Object p1) {
    }
    public BroadcastMessage(int p0, SendToConfData p1) {
    }
    public BroadcastMessage(int p0, CallRoomParam p1) {
    }
    public BroadcastMessage(int p0, PtCommonEventData p1) {
    }
}
