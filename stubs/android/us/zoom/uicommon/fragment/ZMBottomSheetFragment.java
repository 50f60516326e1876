// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;

public class ZMBottomSheetFragment extends DialogFragment {
    protected View onGetContentView(LayoutInflater inflater, ViewGroup viewGroup) {
        return null;
    }
}
