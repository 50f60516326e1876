package com.syrefen.mediaviewer;

/**
 * A collection of resource ids used in the media view.
 */
public final class MediaViewerStringIds {

  /**
   * titleId holds the same value as ImageViewerStringIds.titleId; changing only one splits them.
   */
  public static final int titleId = 2132017749;
  public static final int errorId = 2132017753;

}
