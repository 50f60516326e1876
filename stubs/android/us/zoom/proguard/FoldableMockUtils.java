// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.window.layout.WindowLayoutInfo;
import com.belrozo.videobox.VideoBoxApplication;

public class FoldableMockUtils {
    public static WindowLayoutInfo createWindowLayoutInfo(VideoBoxApplication p0, boolean p1) {
        return null;
    }
}
