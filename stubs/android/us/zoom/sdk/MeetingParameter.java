// Stand-in for the video-meeting SDK (not to be had here): the parameters of a meeting being joined (the stand-in sends none).
package us.zoom.sdk;

public class MeetingParameter {
}
