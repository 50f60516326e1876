// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

import android.content.Context;
import us.zoom.uicommon.activity.ZMActivity;

public class LauncherActivity extends ZMActivity {
    public static void restart(Context a) {
    }
}
