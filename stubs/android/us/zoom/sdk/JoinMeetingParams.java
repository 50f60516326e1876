// Stand-in for the video-meeting SDK (not to be had here): who joins which meeting.
package us.zoom.sdk;

public class JoinMeetingParams {
    public String displayName;
    public String meetingNo;
    public String password;
}
