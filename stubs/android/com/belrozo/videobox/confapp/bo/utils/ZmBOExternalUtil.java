// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.bo.utils;

import androidx.fragment.app.FragmentManager;

public class ZmBOExternalUtil {
    public static void showBOActDisclaimerDialog(FragmentManager fragmentManager) {
    }
}
