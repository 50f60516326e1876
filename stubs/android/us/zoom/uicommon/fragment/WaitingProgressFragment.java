// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.fragment;

import androidx.fragment.app.FragmentManager;

public class WaitingProgressFragment {
    public static WaitingProgressFragment newInstance(int p0) {
        return null;
    }

    public void setCancelable(boolean p0) {
    }

    public void show(FragmentManager p0, String p1) {
    }
}
