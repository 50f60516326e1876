// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.webkit.WebSettings;

public class WebSettingsHelper {
    public static WebSettings apply(WebSettings p0) {
        return null;
    }

    public static WebSettings applyDefaults(WebSettings p0) {
        return null;
    }
}
