// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.video;

public class GLRenderer {
    public int getHeight() {
        return 0;
    }
    public int getWidth() {
        return 0;
    }
    public boolean isInitialized() {
        return false;
    }
}
