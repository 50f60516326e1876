// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.graphics.drawable.ColorDrawable;

public class LogoDrawable extends ColorDrawable {
    public LogoDrawable(String p0) {
    }

    public boolean isValid() {
        return false;
    }
}
