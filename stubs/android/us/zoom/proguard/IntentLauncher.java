// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;

public class IntentLauncher {
    public static void start(Context p0, Intent p1) {
    }
}
