// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

import android.app.Application;
import us.zoom.proguard.ConfInPtWaitParam;

public class BaseVideoBoxApplication extends Application {
    public static boolean isSDKMode() {
        return false;
    }
    public void killConfInPtForWait(ConfInPtWaitParam a, boolean b) {
    }
}
