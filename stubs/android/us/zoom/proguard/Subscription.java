// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.Fragment;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;

public class Subscription {
    public void bindFragment(Fragment p0) {
    }

    public ZmMainSceneUIInfo getMainSceneUIInfo() {
        return null;
    }

    public void setSceneCallback(SceneCallback p0) {
    }

    public void stop() {
    }
}
