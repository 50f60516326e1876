// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import androidx.fragment.app.FragmentManager;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

/**
 * Every factory returns null and show does nothing, so no dialog is ever built or shown.
 */
public class MessageDialogFragment2 extends DialogFragmentUtils {
    public static MessageDialogFragment2 newInstance(String a, String b) {
        return null;
    }
    public static MessageDialogFragment2 newInstance(int a) {
        return null;
    }
    public static MessageDialogFragment2 newInstance(int a, int b) {
        return null;
    }
    public static MessageDialogFragment2 newInstance(String a, boolean b) {
        return null;
    }
    public void show(FragmentManager a, String b) {
    }
    public static MessageDialogFragment2 newInstanceWithTitle(int a, int b) {
        return null;
    }
    public static MessageDialogFragment2 createWithMessage(String a) {
        return null;
    }
    public static MessageDialogFragment2 newInstance(String a) {
        return null;
    }
}
