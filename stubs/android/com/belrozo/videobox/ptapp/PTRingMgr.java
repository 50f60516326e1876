// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.VideoBoxApplication;

public class PTRingMgr {
    public static PTRingMgr getInstance() {
        return null;
    }
    public void checkStartRing(VideoBoxApplication a) {
    }
}
