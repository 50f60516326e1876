// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.scene.share;

public class ZmUserShareRenderUnit {
    public void closeAnnotation() {
    }
}
