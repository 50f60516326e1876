// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.meeting;

import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.confapp.ConfAppProtos;
import java.util.List;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Each check answers false and each status callback does nothing. getActiveShareUsers and
 * getActiveShareUserInfo return null rather than an empty result, so callers must test before use.
 */
public class ShareUtils {
    public static boolean canShare(ZMActivity a) {
        return false;
    }
    public static boolean canStartShare() {
        return false;
    }
    public static boolean canSwitchToShare() {
        return false;
    }
    public static ConfAppProtos.ActiveShareUserInfo getActiveShareUserInfo() {
        return null;
    }
    public static boolean hasShareInInst(int a) {
        return false;
    }
    public static boolean isMultiShareEnabled() {
        return false;
    }
    public static boolean isShareAudioEnabled(ZMActivity a) {
        return false;
    }
    public static boolean isShareRequestCode(int a) {
        return false;
    }
    public static boolean needResetBeforeShare() {
        return false;
    }
    public static void onMyShareStatusChanged(FragmentManager a) {
    }
    public static void onOtherShareStatusChanged(FragmentManager a) {
    }
    public static List<Long> getActiveShareUsers() {
        return null;
    }
    public static boolean isShareVisible(Object a, Object b) {
        return false;
    }
}
