// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.video;

public class ZmBaseThumbnailRenderView {
    public boolean isShowShare() {
        return false;
    }
    public void updatePosition(boolean a, float b, float c) {
    }
}
