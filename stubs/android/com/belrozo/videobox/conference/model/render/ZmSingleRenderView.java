// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.render;

import android.content.Context;

import us.zoom.proguard.RenderingUnit;

public class ZmSingleRenderView extends ZmAbsRenderView {
    public ZmSingleRenderView(Context context) {
        super(context);
    }

    public RenderingUnit getRenderingUnit() {
        return null;
    }
}
