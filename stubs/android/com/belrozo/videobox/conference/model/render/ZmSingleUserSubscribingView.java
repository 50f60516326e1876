// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.render;

import android.content.Context;

public class ZmSingleUserSubscribingView extends ZmSingleRenderView {
    public ZmSingleUserSubscribingView(Context context) {
        super(context);
    }

    public int getConfInstType() {
        return 0;
    }

    public long getUserId() {
        return 0;
    }

    public void startRunning(int confInstType, long userId) {
    }

    public void stopRunning(boolean clear) {
    }
}
