// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.view.View;

public class TextViewUtils {
    public static class UrlClickListener {
        public void onUrlClick(View view, String url, String title) {
        }
    }
}
