// Stand-in for the video-meeting SDK (not to be had here): audio and video settings for joining; kept, not acted on.
package us.zoom.sdk;

public class MeetingSettingsHelper {
    private boolean autoConnectVoIP;
    private boolean muteMicrophone;
    private boolean videoOff;

    public void setAutoConnectVoIPWhenJoinMeeting(boolean enabled) {
        autoConnectVoIP = enabled;
    }

    public void setMuteMyMicrophoneWhenJoinMeeting(boolean enabled) {
        muteMicrophone = enabled;
    }

    public void setTurnOffMyVideoWhenJoinMeeting(boolean enabled) {
        videoOff = enabled;
    }
}
