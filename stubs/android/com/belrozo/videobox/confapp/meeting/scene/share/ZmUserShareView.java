// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.scene.share;

import android.content.Context;

import com.belrozo.videobox.conference.model.render.ZmSingleUserSubscribingView;

public class ZmUserShareView extends ZmSingleUserSubscribingView {
    public ZmUserShareView(Context context) {
        super(context);
    }

    public void stopRunning() {
    }

    public void startRunning(int value, long id) {
    }
}
