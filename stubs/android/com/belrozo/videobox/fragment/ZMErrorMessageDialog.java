// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class ZMErrorMessageDialog extends DialogFragmentUtils {
    public static void show(FragmentManager fragmentManager, String title, ArrayList<String> messages, String tag) {
    }
}
