// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import us.zoom.uicommon.fragment.DialogFragmentUtils;
import android.view.View;

public class SessionInfoFragment extends DialogFragmentUtils {
    public static String FRAGMENT_TAG;
    public void onClick(View a) {
    }
}
