// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;

public class SceneStatus {
    public ZmSceneUIInfo getSceneUIInfo() {
        return null;
    }

    public boolean isInSpecialScene() {
        return false;
    }
}
