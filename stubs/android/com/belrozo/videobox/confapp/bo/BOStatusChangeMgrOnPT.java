// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.bo;

public class BOStatusChangeMgrOnPT {
    private static final BOStatusChangeMgrOnPT instance = new BOStatusChangeMgrOnPT();

    public static BOStatusChangeMgrOnPT getInstance() {
        return instance;
    }

    public void handleStatusChangeCompeleted() {
    }
}
