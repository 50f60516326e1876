// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.bookmark;

import android.os.Bundle;
import us.zoom.uicommon.activity.ZMActivity;

public class BookmarkLauncher {
    public static void showForResult(ZMActivity a, Bundle b, int c) {
    }
}
