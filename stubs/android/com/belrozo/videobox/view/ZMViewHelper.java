// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

import us.zoom.uicommon.activity.ZMActivity;

public class ZMViewHelper {
    public static void showLanguageSelect(ZMActivity a, int b) {
    }
}
