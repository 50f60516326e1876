// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools;

import android.content.Context;

public class ZmBaseApplication {
    public static Context getAppContext() {
        return null;
    }
}
