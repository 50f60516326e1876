// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.popup.menubar;

public interface MultiMenuBar {
    boolean isGroup();

    void performGroupChange();

    void setGroupState(boolean a);
}
