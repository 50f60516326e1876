// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.view.bookmark.BookmarkItem;
import java.util.ArrayList;

public class BookmarkStore {
    public static ArrayList<Object> emptyBookmarks() {
        return null;
    }

    public static ArrayList<BookmarkItem> loadBookmarks(String p0) {
        return null;
    }

    public static void saveBookmarks(String p0, ArrayList<?> p1) {
    }
}
