// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import androidx.fragment.app.Fragment;

public class BaseSelectSessionAndBuddyFragment extends DialogFragmentUtils {
    public static void showAsFragment(ZMFragment a, Bundle b, boolean c, boolean d, int e, boolean f) {
    }
    public void onFragmentResult(Bundle a) {
    }
    public static void show(Fragment a, Bundle b, boolean c, boolean d, boolean e, int f, boolean g, int h, boolean i2) {
    }
}
