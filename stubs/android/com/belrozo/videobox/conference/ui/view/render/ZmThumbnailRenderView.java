// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;

import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

public class ZmThumbnailRenderView extends ZmBaseThumbnailRenderView {
    public ZmThumbnailRenderView(Context context) {
        super(context);
    }

    public void stopRunning() {
    }
}
