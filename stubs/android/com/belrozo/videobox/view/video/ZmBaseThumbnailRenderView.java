// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.video;

import android.content.Context;
import com.belrozo.videobox.conference.model.render.ZmSingleUserSubscribingView;

public class ZmBaseThumbnailRenderView extends ZmSingleUserSubscribingView {
    public ZmBaseThumbnailRenderView(Context a) {
        super(a);
    }

    public boolean isShowShare() {
        return false;
    }
    public void updatePosition(boolean a, float b, float c) {
    }
    public void init(Context a, VideoRenderer.Type b, boolean c, boolean d) {
    }

    public void setShowShare(boolean a) {
    }

    public void release() {
    }

    public boolean needInit() {
        return false;
    }
}
