// Stand-in for the video-meeting SDK (not to be had here): the chat of a meeting (the stand-in has none).
package us.zoom.sdk;

public interface InMeetingChatController {
    enum MobileRTCWebinarPanelistChatPrivilege {
    }
}
