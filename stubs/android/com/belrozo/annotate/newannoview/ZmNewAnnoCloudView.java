// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.newannoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZmNewAnnoCloudView extends FrameLayout {
    public ZmNewAnnoCloudView(Context a, AttributeSet b) {
        super(a, b);
    }
    public void onAnnoStop() {
    }
}
