// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.ContextWrapper;
import androidx.fragment.app.FragmentActivity;
import us.zoom.uicommon.activity.ZMActivity;

public class UpdateManager {
    public static Object getInstance(ContextWrapper p0) {
        return null;
    }
    public static Object getInstance(FragmentActivity p0) {
        return null;
    }
    public static Object getInstance(ZMActivity p0) {
        return null;
    }
}
