// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

import com.belrozo.videobox.ptapp.PTAppProtos;
import us.zoom.proguard.ActivityTask;

public class AppPreferences extends ActivityTask {
    public AppPreferences(String a, PTAppProtos.WebLaunchedToLoginParam b) {
        super(a);
    }
}
