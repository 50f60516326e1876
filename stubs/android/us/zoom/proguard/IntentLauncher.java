// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;
import com.belrozo.videobox.conference.model.intent.ExternalUrlIntent;
import us.zoom.uicommon.activity.ZMActivity;

public class IntentLauncher {
    public IntentLauncher(int p0, int p1, ExternalUrlIntent p2) {
    }

    public Object launch(ZMActivity p0) {
        return null;
    }

    public static void start(Context p0, Intent p1) {
    }
}
