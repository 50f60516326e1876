// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.meeting;

public class MeetingBackgroundHelper {
    public static int getGalleryPageCount(int a) {
        return 0;
    }
    public static int getSceneOffsetX() {
        return 0;
    }
    public static boolean isShowMyVideoOptionEnabled() {
        return false;
    }
    public static void onSettingStatusChanged(long a, boolean b) {
    }
    public static String getBacksplash() {
        return null;
    }
    public static void updateBacksplash(long a, boolean b) {
    }
}
