// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

import android.graphics.drawable.Drawable;

public class ZMGifView {
    public void setBackground(Drawable a) {
    }
    public void setContentDescription(String a) {
    }
    public void setGifResource(String a, Object b, Object c) {
    }
    public void setImageDrawable(Drawable a) {
    }
    public void setImageResource(int a) {
    }
    public void setPadding(int a, int b, int c, int d) {
    }
    public void setVisibility(int a) {
    }
}
