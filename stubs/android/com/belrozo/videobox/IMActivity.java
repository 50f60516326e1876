// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

import android.content.ContextWrapper;
import us.zoom.uicommon.activity.ZMActivity;

public class IMActivity extends ZMActivity {
    public void handleNoLoginWebStart() {
    }
    public static void showJoinByNumber(VideoBoxApplication a) {
    }
    public static void startFromActivity(ZMActivity a) {
    }
    public static void startWebSignedOn(ContextWrapper a) {
    }
    public static void resetStack() {
    }
}
