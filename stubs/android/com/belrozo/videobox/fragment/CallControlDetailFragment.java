// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

public class CallControlDetailFragment {
    public static void show(CallControlSettingsFragment a, Object b, Object c, Object d) {
    }
}
