// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.popup.menubar;

import android.content.Context;

public abstract class MultiMenuBar extends BaseMenuBar {
    public MultiMenuBar(Context a) {
        super(a);
    }

    public boolean isGroup() {
        return false;
    }

    public void performGroupChange() {
    }

    public void setGroupState(boolean a) {
    }
}
