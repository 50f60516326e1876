// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.bo.view;

import androidx.fragment.app.FragmentManager;

public class ZmBOMeetingEndDialogFragment {
    public static Object showDialogFragment(FragmentManager fragmentManager, String text, boolean flag, int value, String text2) {
        return null;
    }

    public static Object showDialogFragment(FragmentManager fragmentManager, int value, boolean flag, int value2, String text) {
        return null;
    }
}
