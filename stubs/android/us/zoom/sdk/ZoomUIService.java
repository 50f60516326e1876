// Stand-in for the video-meeting SDK (not to be had here): settings of the meeting screen; kept, not acted on.
package us.zoom.sdk;

public class ZoomUIService {
    private boolean minimizeMeeting;

    public void enableMinimizeMeeting(boolean enabled) {
        minimizeMeeting = enabled;
    }
}
