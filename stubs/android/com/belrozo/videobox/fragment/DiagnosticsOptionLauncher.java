// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class DiagnosticsOptionLauncher {
    public static void launch(DialogFragmentUtils a, int b) {
    }
}
