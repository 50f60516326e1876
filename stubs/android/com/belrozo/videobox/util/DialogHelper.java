// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Each helper in this stub ignores its arguments, and the view and dialog factories return null.
 */
public class DialogHelper {
    public static View createContentView(Context a, Object b, String c) {
        return null;
    }
    public static void showSimpleDialog(ZmBaseConfPermissionActivity a, int b, int c, int d) {
    }
    public static Dialog createDialog(Context a, float b) {
        return null;
    }
    public static void showMessageDialog(ZMActivity a, String b, String c, String d) {
    }
    public static void dismiss(FragmentManager a) {
    }
    public static View createTitleView(Context a, String b, String c) {
        return null;
    }
}
