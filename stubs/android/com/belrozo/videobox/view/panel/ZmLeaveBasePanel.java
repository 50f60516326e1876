// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.panel;

import android.content.Context;

public class ZmLeaveBasePanel {
    protected void initLayout(Context a) {
    }
    public void updateBackStageVisibility() {
    }
}
