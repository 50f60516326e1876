// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.confapp.GLImage;
import com.belrozo.videobox.confapp.VideoSessionMgr;

public class BackgroundUnitFactory {
    public static GLImage createBackgroundUnit(VideoSessionMgr p0, RenderUnitInfo p1, int p2, int p3) {
        return null;
    }
}
