// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.model.render.RenderUnit;

public class VideoUnit extends RenderUnit {
    public long getUser() {
        return 0;
    }

    public void onUserVideoStatus() {
    }

    public void updateAvatar() {
    }

    public void restartUnit() {
    }
}
