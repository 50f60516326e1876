// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;
import android.view.View;

public class TextViewUtils {
    public static CharSequence fromHtmlWithLinks(Context p0, String p1, TextViewUtils.UrlClickListener p2, int p3, boolean p4) {
        return null;
    }

    public interface UrlClickListener {
        void onUrlClick(View view, String url, String title);
    }
}
