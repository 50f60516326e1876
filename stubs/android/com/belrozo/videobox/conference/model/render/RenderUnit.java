// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.render;

public class RenderUnit {
    public void onDestroy() {
    }

    public void onGLViewSizeChanged(int value, int value2) {
    }

    public void onIdle() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
