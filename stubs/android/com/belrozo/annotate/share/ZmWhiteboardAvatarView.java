// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.share;

public class ZmWhiteboardAvatarView {
    public Object getVisibility() {
        return null;
    }
    public void refresh() {
    }
    public void showList(Object a, Object b, boolean c) {
    }
}
