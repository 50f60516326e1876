// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;
import android.view.View;

public class LinkUtils {
    public static CharSequence linkify(Context p0, String p1, LinkUtils.OnLinkClickListener p2, int p3, boolean p4) {
        return null;
    }

    public interface OnLinkClickListener {
        void onLinkClick(View view, String title, String url);
    }
}
