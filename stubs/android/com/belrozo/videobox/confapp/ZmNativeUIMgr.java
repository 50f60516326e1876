// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

import java.util.ArrayList;
import java.util.HashSet;

public class ZmNativeUIMgr {
    private static final ZmNativeUIMgr instance = new ZmNativeUIMgr();

    public static ZmNativeUIMgr getInstance() {
        return instance;
    }

    public ArrayList<CmmUser> getOrderedUsersForGalleryView(int value, boolean flag, boolean flag2, HashSet<Long> hashSet) {
        return new ArrayList<>();
    }

    public ArrayList<CmmUser> getOrderedUsersForSpolightedView() {
        return new ArrayList<>();
    }
}
