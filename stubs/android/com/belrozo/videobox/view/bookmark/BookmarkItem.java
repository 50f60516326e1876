// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.bookmark;

public class BookmarkItem {
    public Object getItemName() {
        return null;
    }
    public Object getItemUrl() {
        return null;
    }
    public boolean isValid() {
        return false;
    }
}
