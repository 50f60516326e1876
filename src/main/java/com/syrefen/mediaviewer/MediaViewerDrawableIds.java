package com.syrefen.mediaviewer;

/**
 * A collection of resource ids used in the media viewer.
 */
public final class MediaViewerDrawableIds {

  /**
   * A literal value, not an R reference, so it never changes with resources.
   */
  public static final int placeholderId = 2131165343;

}
