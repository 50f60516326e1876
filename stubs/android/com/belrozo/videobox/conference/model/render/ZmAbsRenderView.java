// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.render;

import android.content.Context;
import android.view.View;

public class ZmAbsRenderView extends View {
    public ZmAbsRenderView(Context context) {
        super(context);
    }

    public void setBacksplash(String backsplash) {
    }
}
