// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import com.belrozo.videobox.VideoBoxApplication;

public class UiUtils {
    public static int dip2px(Context p0, float p1) {
        return 0;
    }

    public static int getDisplayWidth(Context p0) {
        return 0;
    }

    public static LifecycleOwner getLifecycleOwner(Fragment p0) {
        return null;
    }

    public static int getOrientation(VideoBoxApplication p0) {
        return 0;
    }
}
