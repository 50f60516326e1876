package com.syrefen.mediaviewer;

/**
 * A collection of ids related to media viewer.
 */
public final class MediaViewerIds {

  /**
   * A literal value, not an R reference, so it never changes with resources.
   */
  public static final int layoutId = 2131099743;

}
