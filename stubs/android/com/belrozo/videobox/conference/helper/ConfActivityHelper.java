// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.helper;

import android.view.View;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;
import com.belrozo.videobox.conference.viewmodel.model.ui.EventBus2;
import us.zoom.proguard.ConfActivityListener;
import us.zoom.uicommon.activity.ZMActivity;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

public class ConfActivityHelper {
    public static Object addActivityListener(ZMActivity zMActivity, ConfActivityListener arg) {
        return null;
    }

    public static void announceLiveStream(boolean flag, View view) {
    }

    public static Object getConfActivityClass() {
        return null;
    }

    public static int getContainerHeight(ZMActivity zMActivity) {
        return 0;
    }

    public static String getFeccRequestMessage(ZMActivity zMActivity, EventBus2 eventBus2) {
        return null;
    }

    public static String getHostWillBeBackNotice() {
        return null;
    }

    public static Object runAfterCreate(ZmFoldableConfActivity zmFoldableConfActivity, Runnable arg) {
        return null;
    }

    public static Object runOnActivityStateChange(ZMActivity zMActivity, Runnable arg) {
        return null;
    }

    public static Object runOnConfReady(ZMActivity zMActivity, Runnable arg) {
        return null;
    }

    public static Object runWhenReady(ZMActivity zMActivity, Runnable arg) {
        return null;
    }

    public static void showConfAppUsers(ZMActivity zMActivity, int value) {
    }

    public static void showLobbyError(int value, long id, FragmentManager fragmentManager) {
    }

    public static void showReclaimHost(long id, FragmentManager fragmentManager) {
    }

    public static void stopShare(ZMActivity zMActivity) {
    }

    public static Object getArchiveTipContent(ZMActivity zMActivity, IDefaultConfStatus iDefaultConfStatus, int value, String text) {
        return null;
    }
}
