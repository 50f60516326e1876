// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.bo.view;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ZmBOStartRequestDialog extends DialogFragment {
    public static void showDialog(FragmentManager fragmentManager, String bid, String masterName) {
    }
}
