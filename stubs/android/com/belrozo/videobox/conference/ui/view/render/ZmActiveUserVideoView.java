// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;

import com.belrozo.videobox.conference.model.render.ZmSingleUserSubscribingView;

public class ZmActiveUserVideoView extends ZmSingleUserSubscribingView {
    public ZmActiveUserVideoView(Context context) {
        super(context);
    }

    public void refreshLayout() {
    }

    public void stopRunning() {
    }
}
