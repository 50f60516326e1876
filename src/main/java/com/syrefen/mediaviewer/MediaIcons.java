package com.syrefen.mediaviewer;

import com.clean.country.R;

/**
 * Icons of the media viewer's settings and of the media notification.
 */
public final class MediaIcons {

  public static final int audio = R.drawable.ic_media_audio;
  public static final int caption = R.drawable.ic_media_caption;
  public static final int speed = R.drawable.ic_media_speed;
  public static final int audioIcon = R.drawable.ic_media_audio;
  public static final int videoIcon = R.drawable.ic_media_video;
  public static final int defaultIcon = R.drawable.ic_media_default;
}
