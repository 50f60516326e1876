// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.bookmark;

public class BookmarkItem {
    public BookmarkItem(String a, String b) {
    }

    public boolean isValid() {
        return false;
    }

    public String getItemName() {
        return null;
    }

    public String getItemUrl() {
        return null;
    }
}
