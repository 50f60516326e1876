// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.view.mm.MMMessageItem;

public class ChatLauncher {
    public static boolean isCanChat(String a) {
        return false;
    }
    public static boolean isDeactivatedOrTerminatedSession(String a) {
        return false;
    }
    public static void openGroupChat(FragmentManager a, String b) {
    }
    public static boolean checkFileIsSupportDownload(FragmentActivity a, MMMessageItem b) {
        return false;
    }
    public static void showBuddyChat(FragmentManager a, String b, String c) {
    }
    public static void showGroupChat(FragmentManager a, String b) {
    }
}
