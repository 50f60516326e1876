// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseBottomSheetFragment extends DialogFragment {
    public static void dismiss(FragmentManager p0, String p1) {
    }

    public void setTopbar(boolean p0) {
    }

    public static boolean shouldShow(FragmentManager p0, String p1, Bundle p2) {
        return false;
    }

    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
