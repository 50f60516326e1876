// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import androidx.fragment.app.FragmentActivity;

public class PackageNameUtils {
    public static int getPackageName(FragmentActivity p0) {
        return 0;
    }
}
