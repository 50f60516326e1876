// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.proxy;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashMap;

import us.zoom.uicommon.activity.ZMActivity;

public class ConfUICmdLiveDataHelper {
    public static void addObservers(ZMActivity activity, ZMActivity zMActivity2, HashMap<ZmConfUICmdType,Observer> hashMap) {
    }
}
