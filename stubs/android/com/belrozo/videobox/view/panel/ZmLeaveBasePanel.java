// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ZmLeaveBasePanel extends LinearLayout {
    public ZmLeaveBasePanel(Context a, AttributeSet b, int c) {
        super(a, b, c);
    }
    protected void initLayout(Context a) {
    }
    public void updateBackStageVisibility() {
    }
}
