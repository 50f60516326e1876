// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.livedata;

public class ZmSceneLiveDataType {
    public static final int ON_SCENE_CHANGING = 0;

    public static final int SCENE_UIPOS_INFO_CHANGED = 1;
}
