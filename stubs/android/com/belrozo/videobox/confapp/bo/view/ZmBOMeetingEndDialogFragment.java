// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.bo.view;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ZmBOMeetingEndDialogFragment extends DialogFragment {
    public static void showDialogFragment(FragmentManager fragmentManager, String name, boolean leave, int type, String tag) {
    }

    public static void showDialogFragment(FragmentManager fragmentManager, int waitSeconds, boolean leave, int type, String tag) {
    }

    public void updateWaitingSeconds(int value) {
    }
}
