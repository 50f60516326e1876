// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

public class DiagnosticsOptionLauncher {
    public static void launch(DiagnosticsTypeFragment a, int b) {
    }
}
