// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentActivity;

public class ThemeUtils {
    public static boolean isDarkMode(FragmentActivity p0) {
        return false;
    }
}
