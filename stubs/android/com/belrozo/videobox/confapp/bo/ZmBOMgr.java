// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.bo;

import android.content.Context;

public class ZmBOMgr {
    private static final ZmBOMgr instance = new ZmBOMgr();

    public static ZmBOMgr getInstance() {
        return instance;
    }

    public void addObserve(Context context) {
    }

    public void askForBOHelp() {
    }

    public void closeAllBOUI() {
    }

    public boolean endAllBO() {
        return false;
    }

    public void removeObserve(Context context) {
    }

    public void showBORoomSelectFragment() {
    }
}
