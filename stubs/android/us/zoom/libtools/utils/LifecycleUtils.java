// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleUtils {
    public static LifecycleOwner getLifecycleOwner(Fragment p0) {
        return null;
    }
}
