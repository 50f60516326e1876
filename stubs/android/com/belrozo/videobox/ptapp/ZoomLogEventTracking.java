// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class ZoomLogEventTracking {
    public static void eventTrackRecordVideoCancel() {
    }
    public static void eventTrackRecordVideoRetake() {
    }
    public static void eventTrackRecordVideoSend() {
    }
    public static void eventTrackTapReactions(int a) {
    }
    public static void eventTrackIntegrationFileShare(int a, boolean b, boolean c) {
    }

    public static void eventTrackOpenContent(boolean a) {
    }

    public static void eventTrackWhiteboardPreview(int a, int b) {
    }
}
