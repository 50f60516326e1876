// Stand-in for the video-meeting SDK (not to be had here): listens to the meeting's states.
package us.zoom.sdk;

public interface MeetingServiceListener {
    default void onMeetingStatusChanged(MeetingStatus status, int errorCode, int internalErrorCode) {
    }

    void onMeetingParameterNotification(MeetingParameter parameter);
}
