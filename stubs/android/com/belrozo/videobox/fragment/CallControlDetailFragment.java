// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class CallControlDetailFragment {
    public static void show(DialogFragmentUtils a, Object b, Object c, Object d) {
    }
}
