// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.scene.share;

import us.zoom.proguard.RenderingUnit;

public class ZmUserShareRenderUnit extends RenderingUnit {
    public void closeAnnotation() {
    }
}
