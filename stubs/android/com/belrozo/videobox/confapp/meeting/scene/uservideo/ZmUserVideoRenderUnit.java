// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import us.zoom.proguard.RenderingUnit;

public class ZmUserVideoRenderUnit extends RenderingUnit {
    public long getUserId() {
        return 0;
    }

    public void onAudioStatusChanged() {
    }
}
