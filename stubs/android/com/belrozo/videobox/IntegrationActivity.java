// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

import androidx.fragment.app.FragmentActivity;
import com.belrozo.videobox.ptapp.VerifyCertEvent;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Static launch and dialog entry points, all with empty bodies here, so calling any of them does
 * nothing.
 */
public class IntegrationActivity extends ZMActivity {
    public static void startGroupChat(ZMActivity a, String b) {
    }
    public static void promptRecaptchaDialog(VideoBoxApplication a, String b, String c, boolean d) {
    }
    public static void showInformationBarrier(VideoBoxApplication a) {
    }
    public static void showSipCall(VideoBoxApplication a, String b, int c) {
    }
    public static void showVerifyCertFailure(VideoBoxApplication a, VerifyCertEvent b) {
    }
    public static void showErrorMsg(VideoBoxApplication a, String b, int c) {
    }
    public static void launchAfterLeave(FragmentActivity a, Object b) {
    }
    public static void launchAlternateAfterLeave(FragmentActivity a, Object b) {
    }
}
