// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import us.zoom.uicommon.fragment.DialogFragmentUtils;
import androidx.fragment.app.Fragment;

public class IMSearchTabFragment extends DialogFragmentUtils {
    public void searchAgain() {
    }
    public enum TABTYPE {
    }
    public static void show(Fragment a, int b, String c) {
    }
}
