// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class SimpleMessageDialog extends DialogFragmentUtils {
    public static SimpleMessageDialog newInstance(int a) {
        return null;
    }
}
