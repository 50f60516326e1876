// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import com.belrozo.videobox.VideoBoxApplication;

public class MeetingNotificationReveiver {
    public static boolean isShowing() {
        return false;
    }
    public static void cancel(VideoBoxApplication a) {
    }
}
