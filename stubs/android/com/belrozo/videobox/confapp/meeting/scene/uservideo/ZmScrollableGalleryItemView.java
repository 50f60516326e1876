// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.content.Context;

import com.belrozo.videobox.conference.model.render.ZmAbsRenderView;

import java.util.ArrayList;

import us.zoom.proguard.RenderUnit;

public class ZmScrollableGalleryItemView extends ZmAbsRenderView {
    public ZmScrollableGalleryItemView(Context context) {
        super(context);
    }

    public ArrayList<RenderUnit> getUnits() {
        return new ArrayList<>();
    }

    public void updateSubscription() {
    }
}
