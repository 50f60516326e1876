// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import us.zoom.uicommon.activity.ZMActivity;

public class MMChatActivity extends ZMActivity {
    public static void showGroupChat(ZMActivity a, String b) {
    }
    public static void start(ZMActivity a, String b) {
    }
    public static void startChat(ZMActivity a, ZoomBuddy b) {
    }
    public static void startChat(ZMActivity a, String b) {
    }
    public static void showChat(ZMActivity a, ZoomBuddy b) {
    }
}
