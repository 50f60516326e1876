// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.belrozo.videobox.conference.model.render.ZmAbsRenderView;
import us.zoom.proguard.UrlHookListener;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Each lookup in this stub returns null whatever it is given, and the setup and hook methods do
 * nothing.
 */
public class EditTextHelper {
    public static FragmentActivity getFragment(ZmAbsRenderView a) {
        return null;
    }
    public static ZMActivity getZMActivity(TextView a) {
        return null;
    }
    public static ZMActivity getZMActivity(View a) {
        return null;
    }
    public static void hookZoomURL(TextView a, UrlHookListener b) {
    }
    public static void setup(EditText a) {
    }
    public static void setupInput(EditText a) {
    }
    public static void setupTextView(ZMActivity a, TextView b) {
    }
    public static FragmentActivity getActivityOf(Object a) {
        return null;
    }
}
