// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import java.util.HashMap;

public class ZmAnnoLiveDataMgr {
    public void addObservers(FragmentActivity a, LifecycleOwner b, ZmAnnoViewModel c, boolean d, HashMap<ZmAnnoLiveDataType, Observer> e) {
    }
    public static ZmAnnoViewModel getAnnoViewModel(FragmentActivity a) {
        return null;
    }
    public void unInitLiveDatas() {
    }
}
