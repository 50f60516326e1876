// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.video;

import us.zoom.uicommon.activity.ZMActivity;

public interface SceneHost {
    ZMActivity getActivity();
    GLRenderer getRenderer();
}
