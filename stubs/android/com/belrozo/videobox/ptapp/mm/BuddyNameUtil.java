// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.view.IMAddrBookItem;

public class BuddyNameUtil {
    public static String getBuddyDisplayName(ZoomBuddy a, Object b) {
        return null;
    }
    public static String getBuddyDisplayName(ZoomBuddy a, IMAddrBookItem b, boolean c) {
        return null;
    }
    public static String getMyDisplayName(ZoomBuddy a) {
        return null;
    }
}
