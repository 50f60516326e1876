// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import us.zoom.proguard.ActionSheetItem;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class CallOutFragment extends DialogFragmentUtils {
    public void onCallerIdSelected(ActionSheetItem a) {
    }
}
