// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class BuddyInfoFragment extends DialogFragmentUtils {
    public void onFragmentResult(Bundle a) {
    }
}
