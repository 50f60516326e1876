// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZmWhiteboardAvatarView extends FrameLayout {
    public ZmWhiteboardAvatarView(Context a, AttributeSet b) {
        super(a, b);
    }
    public void refresh() {
    }
    public void showList(Object a, Object b, boolean c) {
    }
}
