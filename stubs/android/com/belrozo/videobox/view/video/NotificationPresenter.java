// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.video;

public interface NotificationPresenter extends SceneHost {
    void toggleToolbar();
}
