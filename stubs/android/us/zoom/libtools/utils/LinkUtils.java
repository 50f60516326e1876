// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.view.View;

public class LinkUtils {
    public static class OnLinkClickListener {
        public void onLinkClick(View view, String title, String url) {
        }
    }
}
