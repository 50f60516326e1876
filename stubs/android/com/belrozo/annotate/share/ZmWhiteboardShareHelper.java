// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.share;

import android.content.Context;

public class ZmWhiteboardShareHelper {
    public static CharSequence getShareLinkString(Context a, int b, int c, String d) {
        return null;
    }
    public static CharSequence getUserRoleString(Context a, int b) {
        return null;
    }
}
