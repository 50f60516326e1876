// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

import android.content.Context;

public class LauncherActivity {
    public static Object restart(Context a) {
        return null;
    }
}
