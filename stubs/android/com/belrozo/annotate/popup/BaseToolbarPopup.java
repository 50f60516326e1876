// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.popup;

import android.content.Context;
import android.widget.PopupWindow;

public abstract class BaseToolbarPopup extends PopupWindow {
    public int showLocX;
    public int showLocY;

    public BaseToolbarPopup(Context a) {
        super(a);
    }

    protected abstract int getLayoutId();
}
