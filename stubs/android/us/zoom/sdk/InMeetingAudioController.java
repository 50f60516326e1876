// Stand-in for the video-meeting SDK (not to be had here): the audio of a meeting (the stand-in plays none).
package us.zoom.sdk;

public interface InMeetingAudioController {
    enum MobileRTCMicrophoneError {
    }
}
