// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import us.zoom.uicommon.activity.ZMActivity;

public class LoginActivity extends ZMActivity {
    public FragmentManager getSupportFragmentManager() {
        return null;
    }
    public void refreshDomain() {
    }
    public void setAxForLoginView(boolean a) {
    }
    public static void show(Context a, boolean b, boolean c) {
    }
}
