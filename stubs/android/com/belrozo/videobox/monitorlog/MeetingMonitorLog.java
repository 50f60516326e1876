// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.monitorlog;

public class MeetingMonitorLog {
    public static void log() {
    }
    public static void logAllowAnnotation(boolean a) {
    }
    public static void logMeetingInfoShown() {
    }
    public static void logShowAnnotatorName(boolean a) {
    }
}
