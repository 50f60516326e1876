// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZMGifView extends FrameLayout {
    public ZMGifView(Context a, AttributeSet b) {
        super(a, b);
    }
    public void setGifResource(String a, Object b, Object c) {
    }
    public void setImageDrawable(Drawable a) {
    }
    public void setImageResource(int a) {
    }
    public void setRadius(int a) {
    }
}
