// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.video;

public class GLRenderer {
    public Object getHeight() {
        return null;
    }
    public Object getWidth() {
        return null;
    }
    public boolean isInitialized() {
        return false;
    }
}
