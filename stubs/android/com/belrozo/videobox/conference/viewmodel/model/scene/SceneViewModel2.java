// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.scene;

public class SceneViewModel2 {
    public void refreshScene() {
    }
}
