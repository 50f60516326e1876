// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.ui.fragment.main.GalleryFragment;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;

public class Subscription {
    public void bindFragment(GalleryFragment p0) {
    }
    public ZmMainSceneUIInfo getMainSceneUIInfo() {
        return null;
    }
    public void setSceneCallback(SceneCallback p0) {
    }
    public void stop() {
    }
}
