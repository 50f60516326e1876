// Stand-in for the video-meeting SDK (not to be had here): a chat message in a meeting (the stand-in sends none).
package us.zoom.sdk;

public class InMeetingChatMessage {
}
