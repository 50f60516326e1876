// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseSheetFragment extends DialogFragment {
    public static boolean dismiss(FragmentManager p0, String p1) {
        return false;
    }

    public static boolean shouldShow(FragmentManager p0, String p1, Object p2) {
        return false;
    }

    protected View onGetContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return null;
    }
}
