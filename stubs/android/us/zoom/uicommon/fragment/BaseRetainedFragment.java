// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.fragment;

import androidx.fragment.app.Fragment;

public class BaseRetainedFragment extends Fragment {
}
