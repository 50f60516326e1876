// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.video;

import com.belrozo.videobox.ConfActivity;

public interface SceneHost {
    ConfActivity getActivity();
    GLRenderer getRenderer();
}
