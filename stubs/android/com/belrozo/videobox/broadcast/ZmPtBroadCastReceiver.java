// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.broadcast;

import com.belrozo.videobox.VideoBoxApplication;
import us.zoom.proguard.BroadcastMessage;
import us.zoom.proguard.PtBroadcastMessage;

public class ZmPtBroadCastReceiver {
    public static void send(VideoBoxApplication a, PtBroadcastMessage b) {
    }

    public static void send(VideoBoxApplication a, BroadcastMessage b) {
    }
}
