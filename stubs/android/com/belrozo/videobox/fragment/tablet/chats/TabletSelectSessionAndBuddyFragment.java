// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment.tablet.chats;

import android.os.Bundle;

public class TabletSelectSessionAndBuddyFragment {
    public static void showAsFragment(Object a, String b, Bundle c, boolean d, boolean e, boolean f, int g, boolean h) {
    }
}
