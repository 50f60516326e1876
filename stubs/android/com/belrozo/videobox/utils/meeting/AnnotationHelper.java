// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;

public class AnnotationHelper {
    public static AnnotationSession getAnnotationSession() {
        return null;
    }
    public static boolean isAnnotationSettingAvailable() {
        return false;
    }
    public static boolean isShowNoVideoUnsupported() {
        return false;
    }
    public static int getShareConfInstType() {
        return 0;
    }
}
