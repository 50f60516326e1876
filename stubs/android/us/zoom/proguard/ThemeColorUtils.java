// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentActivity;

public class ThemeColorUtils {
    public static int getStatusBarColor(FragmentActivity p0) {
        return 0;
    }
}
