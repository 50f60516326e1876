// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentActivity;

public class ConfLeaveUtil {
    public static void handleConfLocked(ConfLeaveHost p0) {
    }

    public static void handleEndedByHost(ConfLeaveHost p0) {
    }

    public static void handleJoinFailed(ConfLeaveHost p0) {
    }

    public static void handleLeaveError(ConfLeaveHost p0, Object p1, Object p2) {
    }

    public static void handleMeetingExpired(ConfLeaveHost p0) {
    }

    public static void handleRemovedByHost(ConfLeaveHost p0) {
    }

    public static void leaveConf(ConfLeaveHost p0) {
    }

    public static void leaveOnCallTimeout(ConfLeaveHost p0) {
    }

    public static void onCallError(FragmentActivity p0, long p1) {
    }
}
