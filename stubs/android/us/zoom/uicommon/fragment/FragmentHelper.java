// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

public class FragmentHelper {
    public static boolean dismiss(FragmentManager p0, String p1) {
        return false;
    }

    public static boolean shouldShow(FragmentManager p0, String p1, Bundle p2) {
        return false;
    }
}
