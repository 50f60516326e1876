// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.dialog.conf;

import us.zoom.proguard.LanguageIncorrectInfo;
import us.zoom.uicommon.activity.ZMActivity;

public class LanguageIncorrectDialog {
    public static void show(ZMActivity a, LanguageIncorrectInfo b) {
    }
}
