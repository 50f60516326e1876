// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment.tablet.home;

import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class BaseJoinConfDialog extends DialogFragmentUtils {
}
