// Stand-in for the video-meeting SDK (not to be had here): the parameters of a meeting being joined.
package us.zoom.sdk;

public class MeetingParameter {
    public String meeting_number;
}
