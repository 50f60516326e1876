// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.scene;

public class ZmSceneUIInfo {
    public ZmSceneUIInfo(int scene, ZmMainSceneUIInfo<?> mainSceneUIInfo) {
    }

    public boolean isInSpecialMode() {
        return false;
    }

    public boolean isNormalScene() {
        return false;
    }

    public static ZmSceneUIInfo create(ZmMainSceneUIInfo mainSceneUIInfo) {
        return null;
    }
}
