// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

import us.zoom.uicommon.activity.ZMActivity;

public class ConfActivity extends ZMActivity {
    public void hideToolbarDefaultDelayed() {
    }
    public void showToolbar(boolean a, boolean b) {
    }
}
