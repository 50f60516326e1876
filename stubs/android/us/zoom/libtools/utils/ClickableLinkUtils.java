// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.app.Activity;
import android.view.View;

public class ClickableLinkUtils {
    public static CharSequence buildClickableText(Activity p0, String p1, ClickableLinkUtils.OnLinkClickListener p2, int p3) {
        return null;
    }

    public interface OnLinkClickListener {
        void onLinkClick(View view, String text, String url);
    }
}
