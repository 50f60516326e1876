package com.syrefen.mediaviewer;

import com.clean.country.R;

/**
 * String resources of the media viewer, its settings and its notification.
 */
public final class ResourceStrings {

  public static final int mediaChannelName = R.string.media_channel_name;
  public static final int videoTitle = R.string.media_video_title;
  public static final int audioTitle = R.string.media_audio_title;
  public static final int captionTitle = R.string.media_caption_title;
  public static final int speedTitle = R.string.media_speed_title;
  public static final int audioSettingsTitle = R.string.media_audio_settings_title;
  public static final int captionSettingsTitle = R.string.media_caption_settings_title;
  public static final int playbackSpeedTitle = R.string.media_playback_speed_title;
  public static final int playbackSpeedNormal = R.string.media_playback_speed_normal;
  public static final int playbackSpeedFormat = R.string.media_playback_speed_format;
  public static final int speedNormal = R.string.media_speed_normal;
  public static final int auto = R.string.media_auto;
  public static final int trackSelectionAuto = R.string.media_track_selection_auto;
  public static final int noTracks = R.string.media_no_tracks;
  public static final int subtitlesOff = R.string.media_subtitles_off;
  public static final int subtitlesTurnedOff = R.string.media_subtitles_turned_off;
}
