// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class CmmUserList {
    public int getClientWithoutOnHoldUserCount(boolean flag) {
        return 0;
    }

    public CmmUser getMyself() {
        return null;
    }

    public CmmUser getUserById(long id) {
        return null;
    }

    public void handleUserCmd(int value, long id) {
    }

    public CmmUser getLeftUserById(long userId) {
        return null;
    }
}
