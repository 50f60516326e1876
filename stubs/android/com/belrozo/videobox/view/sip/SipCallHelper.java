// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.sip;

import androidx.fragment.app.FragmentActivity;
import com.belrozo.videobox.view.IMAddrBookItem;
import us.zoom.core.interfaces.OnFragmentResultListener;

public class SipCallHelper {
    public static void returnContactToActivity(FragmentActivity a, String b, IMAddrBookItem c) {
    }
    public static void returnNumberToActivity(FragmentActivity a, String b, String c) {
    }
    public static void returnContactToListener(OnFragmentResultListener a, String b, IMAddrBookItem c) {
    }
    public static void returnNumberToListener(OnFragmentResultListener a, String b, String c) {
    }
}
