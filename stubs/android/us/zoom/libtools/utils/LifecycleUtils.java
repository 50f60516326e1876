// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import androidx.lifecycle.LifecycleOwner;
import com.belrozo.videobox.conference.ui.dialog.LiveDataBaseDialog;

public class LifecycleUtils {
    public static LifecycleOwner getLifecycleOwner(LiveDataBaseDialog p0) {
        return null;
    }
}
