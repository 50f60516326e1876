// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.bookmark;

public class BookmarkItem {
    public boolean isValid() {
        return false;
    }
    public Object getItemName() {
        return null;
    }
    public Object getItemUrl() {
        return null;
    }
}
