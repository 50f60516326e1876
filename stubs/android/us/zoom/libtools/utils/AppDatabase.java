// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;
import android.graphics.Point;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.deeplink.DeepLinkSessionAccessStatus;
import com.belrozo.videobox.listener.CallbackResult;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import us.zoom.proguard.ChatInfo;
import us.zoom.proguard.LinkResult;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Each method ignores its arguments: conversions return 0, lookups return null and checks return
 * false.
 */
public class AppDatabase {
    public static int dip2px(VideoBoxApplication p0, float p1) {
        return 0;
    }

    public static int dip2px(ZMActivity p0, int p1) {
        return 0;
    }

    public static int dpToPx(Context p0, int p1) {
        return 0;
    }

    public static Point getDisplaySize(VideoBoxApplication p0) {
        return null;
    }

    public static LifecycleOwner getLifecycleOwner(Fragment p0) {
        return null;
    }

    public static boolean isLandscape(Context p0) {
        return false;
    }

    public static boolean isLandscapeMode(ZMActivity p0) {
        return false;
    }

    /**
     * The callback is never invoked here, and the same holds for every other method in this class
     * that takes a callback.
     */
    public void joinSession(String sessionId, Function2<String, CallbackResult, Unit> callback) {
    }

    public void openSession(String sessionId) {
    }

    public void searchMessage(String sessionId, String messageId, long serverTime, Function2<LinkResult, CallbackResult, Unit> callback) {
    }

    public boolean isChatReady() {
        return false;
    }

    public boolean verifyDeactivatedUser(String sessionId) {
        return false;
    }

    public void checkSessionAccess(String sessionId, Function2<DeepLinkSessionAccessStatus, CallbackResult, Unit> callback) {
    }

    public void queryChatInfo(String sessionId, Function2<ChatInfo, CallbackResult, Unit> callback) {
    }

    public boolean isGroup(String sessionId) {
        return false;
    }

    public ZoomBuddy getZoomBuddy(String sessionId) {
        return null;
    }

    public void checkMessageExist(String sessionId, String messageId, long timestamp, Function2<Boolean, CallbackResult, Unit> callback) {
    }
}
