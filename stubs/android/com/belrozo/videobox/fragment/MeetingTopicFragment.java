// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class MeetingTopicFragment {
    public static void show(DialogFragmentUtils a) {
    }
}
