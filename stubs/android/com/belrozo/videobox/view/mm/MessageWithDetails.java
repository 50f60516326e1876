// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class MessageWithDetails extends DialogFragmentUtils {
    public static final String FRAGMENT_TAG = "";
}
