// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.viewmodel.model.ui.EventBus2;
import com.belrozo.videobox.view.AvatarView;

import us.zoom.proguard.ConfActivityListener;
import us.zoom.proguard.ConfLeaveHost;
import us.zoom.uicommon.activity.ZMActivity;

public class ConfActivityHelper {
    public static void addActivityListener(ZMActivity activity, ConfActivityListener listener) {
    }

    public static void announceLiveStream(boolean flag, View view) {
    }

    public static Class<?> getConfActivityClass() {
        return null;
    }

    public static int getContainerHeight(ZMActivity activity) {
        return 0;
    }

    public static String getFeccRequestMessage(ZMActivity activity, EventBus2 eventBus2) {
        return null;
    }

    public static String getHostWillBeBackNotice() {
        return null;
    }

    public static void runAfterCreate(ZMActivity activity, Runnable runnable) {
    }

    public static void runOnActivityStateChange(ZMActivity activity, Runnable runnable) {
    }

    public static void runOnConfReady(ZMActivity activity, Runnable runnable) {
    }

    public static void runWhenReady(ZMActivity activity, Runnable runnable) {
    }

    public static void showConfAppUsers(ZMActivity activity, int value) {
    }

    public static void showLobbyError(int value, long id, FragmentManager fragmentManager) {
    }

    public static void showReclaimHost(long id, FragmentManager fragmentManager) {
    }

    public static void stopShare(Context context) {
    }

    public static CharSequence getArchiveTipContent(ZMActivity activity, IDefaultConfStatus iDefaultConfStatus, int value, String text) {
        return null;
    }

    public static void showChangeAppearanceResult(FragmentManager fragmentManager, boolean flag) {
    }

    public static void startAppShare(ZMActivity activity, String content) {
    }

    public static void finishSubActivities(Activity activity, boolean flag) {
    }

    public static void onEnterSilentMode(Context context) {
    }

    public static void refreshPresentingPrompt(ZMActivity activity, LinearLayout linearLayout, AvatarView avatarView, TextView textView) {
    }

    public static void updateSessionBranding(FragmentManager fragmentManager, boolean flag) {
    }

    public static boolean checkCanCreate(ConfLeaveHost host) {
        return false;
    }
}
