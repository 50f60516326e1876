// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.broadcast;

import com.belrozo.videobox.VideoBoxApplication;
import us.zoom.proguard.BroadcastMessage;

public class ZmConfBroadCastReceiver {
    public static void sendMessage(VideoBoxApplication a, BroadcastMessage b) {
    }
}
