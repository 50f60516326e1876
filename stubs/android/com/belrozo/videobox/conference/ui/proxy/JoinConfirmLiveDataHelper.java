// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.proxy;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.HashMap;

public class JoinConfirmLiveDataHelper {
    public static void addObservers(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, HashMap<?, Observer> hashMap) {
    }
}
