// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import android.widget.TextView;

public class WebLinkFilter {
    public static void filter(TextView a) {
    }
}
