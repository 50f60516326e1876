// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.Intent;

public class ActivityResultData {
    public Intent getData() {
        return null;
    }

    public int getRequestCode() {
        return 0;
    }

    public int getResultCode() {
        return 0;
    }
}
