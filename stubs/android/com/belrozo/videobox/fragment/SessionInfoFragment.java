// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import android.view.View;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class SessionInfoFragment extends DialogFragmentUtils implements View.OnClickListener {
    public static final String FRAGMENT_TAG = "";
    public void onClick(View a) {
    }
}
