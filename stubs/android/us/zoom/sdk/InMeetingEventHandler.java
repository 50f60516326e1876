// Stand-in for the video-meeting SDK (not to be had here): answers a question the meeting asks while joining.
package us.zoom.sdk;

public interface InMeetingEventHandler {
    /** Registers the attendee of a webinar; cancel gives up joining. */
    void setRegisterWebinarInfo(String name, String email, boolean cancel);
}
