// Stand-in for the video-meeting SDK (not to be had here): what the meeting screen offers while joined.
package us.zoom.sdk;

public class JoinMeetingOptions {
    public boolean no_dial_in_via_phone;
    public boolean no_dial_out_to_phone;
    public boolean no_driving_mode;
    public boolean no_webinar_register_dialog;
    public int meeting_views_options;
}
